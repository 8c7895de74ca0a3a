/*
 * Lets a nicked player drop their disguise. It maps their original name to itself in the
 * "disguises" config section and saves config.yml at once, so the entry is on disk even if the
 * server stops before onDisable. Only then does SkinUtil reset the player.
 */
package fr.beltebex.sohransmp.commands;

import fr.beltebex.sohransmp.SohranSMP;
import fr.beltebex.sohransmp.disguiseutils.SkinUtil;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import xyz.haoshoku.nick.api.NickAPI;

public class UndisguiseCommand implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player) {
            Player p = (Player)sender;
            if(NickAPI.isNicked(p)) {
                // Both key and value are the original name, so the stored entry for this player
                // now points back at their own name rather than being removed.
                SohranSMP.PLAYERS_SKIN.set(NickAPI.getOriginalName(p), NickAPI.getOriginalName(p));
                SohranSMP.plugin.saveConfig();

                SkinUtil.resetPlayer(p);
                p.sendMessage(SohranSMP.format("&aTu as bien retiré ton déguisement"));
            } else {
                p.sendMessage(SohranSMP.format("&cTu n'as pas de déguisement"));
            }
        }

        return true;
    }
}
