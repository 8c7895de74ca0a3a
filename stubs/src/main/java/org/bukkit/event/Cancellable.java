package org.bukkit.event;

/** Stand-in for the Spigot API's Cancellable (no Minecraft server can be had here). */
public interface Cancellable {

    boolean isCancelled();

    void setCancelled(boolean cancel);
}
