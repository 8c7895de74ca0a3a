package fr.beltebex.sohransmp.utils;

import java.util.List;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class GeometryUtils {

    /**
     * Searches the same 20-block box as PacteUtils; returns null when no entity lies inside it.
     */
    public static Entity getNearestEntity(Player player) {
        // The search covers a box reaching 20 blocks each way, so a corner entity can be about
        // 34.6 blocks off. The player itself is not in the list.
        List<Entity> nearbyEntities = player.getNearbyEntities(20, 20, 20); // Recherche à 20 blocs de rayon
        double shortestDistance = Double.MAX_VALUE;
        Entity nearestEntity = null;

        for (Entity entity : nearbyEntities) {
            double distance = player.getLocation().distance(entity.getLocation());
            // Strict less-than, so on a tie the first entity in the list wins.
            if (distance < shortestDistance) {
                shortestDistance = distance;
                nearestEntity = entity;
            }
        }
        return nearestEntity;
    }

    /**
     * Particles every quarter block along the segment, both ends included.
     */
    public static void drawParticleLine(Location from, Location to) {
        // Four steps per block, rounded up, with at least one step. A 2.3-block line gives
        // ceil(9.2) = 10 steps and 11 particles. Equal locations give 2 particles on one spot.
        int steps = Math.max(1, (int) Math.ceil(from.distance(to) * 4));
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            Location point = new Location(from.getWorld(), from.getX() + (to.getX() - from.getX()) * t, from.getY() + (to.getY() - from.getY()) * t, from.getZ() + (to.getZ() - from.getZ()) * t);
            from.getWorld().spawnParticle(Particle.FLAME, point, 1);
        }
    }

    /**
     * points positions spaced evenly on the level circle around center, count particles at each.
     */
    public static void drawParticleCircle(Location center, double radius, int points, int count) {
        for (int i = 0; i < points; i++) {
            // Angle 0 lies on +X. With points 4 the angles are 0, 90, 180 and 270 degrees. With
            // points 0 nothing is drawn.
            double angle = 2 * Math.PI * i / points;
            Location point = new Location(center.getWorld(), center.getX() + radius * Math.cos(angle), center.getY(), center.getZ() + radius * Math.sin(angle));
            center.getWorld().spawnParticle(Particle.FLAME, point, count);
        }
    }

    public static void drawParticleSphere(Location center, double radius, int points, int count, Particle particle) {
        drawSphere(center, radius, points, count, particle, null);
    }

    /**
     * Same sphere in coloured dust.
     */
    public static void drawParticleSphere(Location center, double radius, int points, int count, Color color) {
        drawSphere(center, radius, points, count, Particle.REDSTONE, new Particle.DustOptions(color, 1));
    }

    /**
     * points positions spread evenly over the sphere's surface (a Fibonacci spiral from top to
     * bottom), count particles at each.
     */
    private static void drawSphere(Location center, double radius, int points, int count, Particle particle, Particle.DustOptions dust) {
        // About 2.39996 radians (137.5 degrees), so consecutive points do not line up in columns.
        double goldenAngle = Math.PI * (3 - Math.sqrt(5));
        for (int i = 0; i < points; i++) {
            // Heights are evenly spaced from top to bottom. For example, points 4 gives 0.75,
            // 0.25, -0.25 and -0.75. Equal height bands have equal area on a sphere, which keeps
            // the spread even.
            double y = 1 - 2 * (i + 0.5) / points;
            // The radius of the unit circle at height y; the real radius scales it below.
            double ring = Math.sqrt(1 - y * y);
            Location point = new Location(center.getWorld(), center.getX() + radius * ring * Math.cos(goldenAngle * i), center.getY() + radius * y, center.getZ() + radius * ring * Math.sin(goldenAngle * i));
            center.getWorld().spawnParticle(particle, point, count, dust);
        }
    }
}
