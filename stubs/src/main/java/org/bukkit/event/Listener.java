package org.bukkit.event;

/** Stand-in for the Spigot API's Listener (no Minecraft server can be had here). */
public interface Listener {
}
