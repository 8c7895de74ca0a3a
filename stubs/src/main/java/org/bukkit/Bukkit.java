package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import org.bukkit.profile.PlayerProfile;

/** Stand-in for the Spigot API's Bukkit (no Minecraft server can be had here): static access to the running server. */
public final class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }

    /** Any name gives a profile, with the unique id that an offline-mode server derives from the name. */
    public static OfflinePlayer getOfflinePlayer(String name) {
        // No lookup here; Bukkit may fetch an online-mode id by web request.
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        return new OfflinePlayer(new PlayerProfile(name, id));
    }

    /** Sends the message to every online player and to the console. */
    public static void broadcastMessage(String message) {
        server.players.values().forEach(p -> p.messages.add(message));
        server.log("[broadcast] " + message);
    }
}
