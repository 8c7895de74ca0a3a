package org.bukkit.attribute;

/** Stand-in for the Spigot API's Attribute (no Minecraft server can be had here). */
public enum Attribute {
    GENERIC_MAX_HEALTH
}
