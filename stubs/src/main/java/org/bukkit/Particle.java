package org.bukkit;

/** Stand-in for the Spigot API's Particle (no Minecraft server can be had here): the particles SohranSMP spawns. */
public enum Particle {
    ASH, DRIPPING_DRIPSTONE_LAVA, FLAME, REDSTONE, SOUL, SOUL_FIRE_FLAME;

    /** The colour and size of a REDSTONE (dust) particle. */
    public record DustOptions(Color color, float size) {
    }
}
