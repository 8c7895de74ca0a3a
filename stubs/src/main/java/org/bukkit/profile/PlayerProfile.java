package org.bukkit.profile;

import java.util.UUID;

/** Stand-in for the Spigot API's PlayerProfile (no Minecraft server can be had here): a name and its unique id. */
public record PlayerProfile(String getName, UUID getUniqueId) {
}
