package org.bukkit.persistence;

/** Stand-in for the Spigot API's PersistentDataType (no Minecraft server can be had here). */
public record PersistentDataType<T>(Class<T> type) {

    public static final PersistentDataType<String> STRING = new PersistentDataType<>(String.class);
}
