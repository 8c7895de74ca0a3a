package org.bukkit;

/** Stand-in for the Spigot API's Material (no Minecraft server can be had here): the types SohranSMP uses. */
public enum Material {
    AIR, PLAYER_HEAD, NETHER_WART_BLOCK, WRITTEN_BOOK
}
