package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.persistence.PersistentDataContainer;

/** Stand-in for the Spigot API's Entity (no Minecraft server can be had here). */
public class Entity {

    private final EntityType type;
    private final PersistentDataContainer data = new PersistentDataContainer();
    private Location location;

    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location.clone();
    }

    public EntityType getType() {
        return type;
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    /**
     * Always true here; Spigot returns false when the teleport does not happen.
     */
    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return data;
    }

    /** The other entities of this world inside the box of half-sizes x, y and z around this one. */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>();
        for (Entity e : getWorld().getEntities()) {
            if (e != this && Math.abs(e.location.getX() - location.getX()) <= x
                    && Math.abs(e.location.getY() - location.getY()) <= y
                    && Math.abs(e.location.getZ() - location.getZ()) <= z) {
                nearby.add(e);
            }
        }
        return nearby;
    }
}
