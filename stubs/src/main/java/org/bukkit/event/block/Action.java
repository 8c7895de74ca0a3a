package org.bukkit.event.block;

/** Stand-in for the Spigot API's Action (no Minecraft server can be had here): how a player clicks. */
public enum Action {
    LEFT_CLICK_AIR, RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
