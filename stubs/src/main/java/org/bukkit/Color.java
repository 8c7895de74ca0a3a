package org.bukkit;

/** Stand-in for the Spigot API's Color (no Minecraft server can be had here). */
public record Color(int red, int green, int blue) {

    public static Color fromRGB(int red, int green, int blue) {
        // No range check here; Bukkit throws for a component outside 0 to 255.
        return new Color(red, green, blue);
    }
}
