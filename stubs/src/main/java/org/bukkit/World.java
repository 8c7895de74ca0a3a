package org.bukkit;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the Spigot API's World (no Minecraft server can be had here): its entities, time
 * and weather; sounds, lightning, explosions and drops are printed on the console as they happen,
 * particles are summed per kind until the console prints them.
 */
public class World {

    public final Map<Particle, Integer> particles = new EnumMap<>(Particle.class);
    private final List<Entity> entities = new ArrayList<>();
    private long time;
    private boolean storm;

    public List<Entity> getEntities() {
        return entities;
    }

    public Location getSpawnLocation() {
        return new Location(this, 0, 64, 0);
    }

    /** Only armor stands are spawned by SohranSMP, so other classes are refused. */
    public <T extends Entity> T spawn(Location location, Class<T> type) {
        // Any other type throws ClassCastException here, where Bukkit spawns the requested type.
        T entity = type.cast(new ArmorStand(location));
        entities.add(entity);
        log("spawn " + entity.getType() + " at " + location);
        return entity;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        log("sound " + sound + " at " + location + ", pitch " + pitch);
    }

    public void spawnParticle(Particle particle, Location location, int count) {
        particles.merge(particle, count, Integer::sum);
    }

    public <T> void spawnParticle(Particle particle, Location location, int count, T data) {
        // The data, such as the dust colour, is ignored here; Bukkit draws with it.
        spawnParticle(particle, location, count);
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean hasStorm() {
        return storm;
    }

    public void setStorm(boolean storm) {
        this.storm = storm;
    }

    public void strikeLightning(Location location) {
        log("lightning at " + location);
    }

    public void strikeLightningEffect(Location location) {
        log("lightning effect (no damage) at " + location);
    }

    public boolean createExplosion(Location location, float power, boolean setFire, boolean breakBlocks) {
        log("explosion of power " + power + " at " + location + (setFire ? ", setting fire" : "") + (breakBlocks ? ", breaking blocks" : ", breaking no block"));
        return true;
    }

    public Item dropItemNaturally(Location location, ItemStack item) {
        Item drop = new Item(location, item);
        entities.add(drop);
        log("drop " + item + " at " + location);
        return drop;
    }

    private void log(String line) {
        Bukkit.getServer().log("[world] " + line);
    }
}
