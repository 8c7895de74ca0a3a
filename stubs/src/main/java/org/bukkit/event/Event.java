package org.bukkit.event;

/** Stand-in for the Spigot API's Event (no Minecraft server can be had here). */
public abstract class Event {
}
