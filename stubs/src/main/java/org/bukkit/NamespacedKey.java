package org.bukkit;

import java.util.Locale;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the Spigot API's NamespacedKey (no Minecraft server can be had here): a key in a plugin's namespace. */
public record NamespacedKey(String namespace, String key) {

    public NamespacedKey(JavaPlugin plugin, String key) {
        // The key keeps its case here, unchecked; Bukkit lowercases and validates it.
        this(plugin.getName().toLowerCase(Locale.ROOT), key);
    }
}
