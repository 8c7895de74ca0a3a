package org.bukkit.potion;

/** Stand-in for the Spigot API's PotionEffect (no Minecraft server can be had here); duration -1 is endless. */
public record PotionEffect(PotionEffectType getType, int getDuration, int getAmplifier, boolean isAmbient, boolean hasParticles) {
}
