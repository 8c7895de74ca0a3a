package fr.beltebex.sohransmp.commands;

import fr.beltebex.sohransmp.pacte.PacteAnimation;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Operator-only command that starts the pact animation at the sender's nearest pact setup.
 * PacteAnimation itself tells the sender when no complete setup is near.
 */
public class PacteAnimationCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Anyone but an operator who is a player, the console included, gets no reply.
        if (sender.isOp() && sender instanceof Player) {
            Player p = (Player) sender;
            PacteAnimation pacte = new PacteAnimation();
            pacte.startTask(p);
        }
        // Always true, so no usage text is ever sent.
        return true;
    }
}
