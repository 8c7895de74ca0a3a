package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in for the Spigot API's PlayerQuitEvent (no Minecraft server can be had here). */
public class PlayerQuitEvent extends PlayerEvent {

    public PlayerQuitEvent(Player player) {
        super(player);
    }
}
