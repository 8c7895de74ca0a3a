package org.bukkit;

/** Stand-in for the Spigot API's ChatColor (no Minecraft server can be had here). */
public final class ChatColor {

    /** Turns altChar colour codes into section-sign codes, through BungeeCord's chat API. */
    public static String translateAlternateColorCodes(char altChar, String text) {
        return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altChar, text);
    }
}
