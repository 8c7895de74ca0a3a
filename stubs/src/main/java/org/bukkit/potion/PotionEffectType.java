package org.bukkit.potion;

/** Stand-in for the Spigot API's PotionEffectType (no Minecraft server can be had here). */
public enum PotionEffectType {
    /**
     * Only weakness exists here, unlike Spigot's many effect types.
     */
    WEAKNESS
}
