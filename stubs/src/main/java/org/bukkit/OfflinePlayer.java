package org.bukkit;

import org.bukkit.profile.PlayerProfile;

/** Stand-in for the Spigot API's OfflinePlayer (no Minecraft server can be had here): a player known by name. */
public record OfflinePlayer(PlayerProfile getPlayerProfile) {
}
