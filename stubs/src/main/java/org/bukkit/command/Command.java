package org.bukkit.command;

/** Stand-in for the Spigot API's Command (no Minecraft server can be had here). */
public class Command {

    private final String name;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
