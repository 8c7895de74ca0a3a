package fr.beltebex.sohransmp.utils;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.util.Vector;

public class PositionUtils {
    public static void faceArmorStand(ArmorStand looker, ArmorStand target) {
        // Récupérer les positions de l'entité qui regarde et de la cible
        Location lookerLocation = looker.getLocation();
        Location targetLocation = target.getLocation();

        // Calculer l'orientation nécessaire pour que l'armor stand regarde la cible
        Vector direction = targetLocation.toVector().subtract(lookerLocation.toVector()).normalize();
        lookerLocation.setDirection(direction);

        // Appliquer la nouvelle position (mise à jour de l'orientation)
        looker.teleport(lookerLocation);
    }
}
