package org.bukkit.command;

/** Stand-in for the Spigot API's CommandExecutor (no Minecraft server can be had here). */
public interface CommandExecutor {

    /** Returning false makes the server send the command's usage to the sender. */
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
