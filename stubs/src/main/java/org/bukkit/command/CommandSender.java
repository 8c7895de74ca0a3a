package org.bukkit.command;

/** Stand-in for the Spigot API's CommandSender (no Minecraft server can be had here). */
public interface CommandSender {

    boolean isOp();

    void sendMessage(String message);
}
