package org.bukkit.entity;

/** Stand-in for the Spigot API's EntityType (no Minecraft server can be had here). */
public enum EntityType {
    ARMOR_STAND, DROPPED_ITEM, PLAYER
}
