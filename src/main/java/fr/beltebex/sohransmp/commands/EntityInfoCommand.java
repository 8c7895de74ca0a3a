/*
 * Op-only tool for players that reports the 'standId' persistent tag on the entity GeometryUtils
 * finds nearest to them. This is the key PactSetupCommand writes on the stands it spawns.
 */
package fr.beltebex.sohransmp.commands;

import fr.beltebex.sohransmp.SohranSMP;
import fr.beltebex.sohransmp.utils.GeometryUtils;
import fr.beltebex.sohransmp.utils.PersistantDataUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class EntityInfoCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and non-op senders get no reply at all, and returning true means Bukkit never
        // prints the usage text.
        if (sender.isOp() && sender instanceof Player) {
            Player p = (Player) sender;
            Entity e = GeometryUtils.getNearestEntity(p);
            if(GeometryUtils.getNearestEntity(p) != null){
                String data = PersistantDataUtils.getArmorStandData(e, "standId");
                p.sendMessage(SohranSMP.format("&aLa valeur du tag 'standId' pour l'entité la plus proche est : " + data));
            } else {
                p.sendMessage(SohranSMP.format("&cAucune entité proche"));
            }
        }
        return true;
    }
}
