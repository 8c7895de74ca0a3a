/*
 * Gives an operator player one head, made by SkinUtil.createHead from args[0], or sends a red
 * wrong-arguments message when no name is given; non-operators and the console get no reply.
 */
package fr.beltebex.sohransmp.commands;

import fr.beltebex.sohransmp.SohranSMP;
import fr.beltebex.sohransmp.disguiseutils.SkinUtil;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Operator-only command that gives the sender the head of the player named in args[0].
 */
public class GiveHeadCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender.isOp() && sender instanceof Player) {
            Player p = (Player) sender;
            if (args.length > 0) {
                p.getInventory().addItem(SkinUtil.createHead(args[0]));
            } else {
                p.sendMessage(SohranSMP.format("&cMauvais Arguments"));
            }
        }
        // Always true, so the server never adds the usage text after a refusal.
        return true;
    }
}
