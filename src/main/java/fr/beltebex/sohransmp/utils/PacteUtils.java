/*
 * Finds armor stands tagged under the plugin's "standId" key and edits them or the player's items.
 * Each search takes every armor stand inside a box reaching 20 blocks each way from an entity,
 * keeps the ones whose tag matches, and returns the closest one by straight-line distance.
 * setArmorHeads chains two searches: it finds a "centerStand" near the player, then the eight
 * compass-direction stands near that center, and gives all nine a helmet of one material. The
 * other helpers check a stand's helmet or take a single item from a player.
 */
package fr.beltebex.sohransmp.utils;

import fr.beltebex.sohransmp.SohranSMP;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

public class PacteUtils {
    /**
     * Returns null when no stand tagged "centerStand" is in the box. The box spans 20 blocks on
     * each axis, so a stand in a corner can be about 34.6 blocks away and still be found.
     */
    public static ArmorStand getNearestCenterStand(Player player) {
        List<Entity> nearbyEntities = player.getNearbyEntities(20, 20, 20); // Recherche à 20 blocs de rayon
        // Starting at Double.MAX_VALUE means the first matching stand always wins. A later stand
        // replaces it only when strictly closer, so on a tie the earlier stand in the list is
        // kept.
        double shortestDistance = Double.MAX_VALUE;
        ArmorStand nearestCenterStand = null;

        for (Entity entity : nearbyEntities) {
            if (entity instanceof ArmorStand) {
                ArmorStand armorStand = (ArmorStand) entity;
                NamespacedKey key = new NamespacedKey(SohranSMP.plugin, "standId");

                // Vérifiez si l'ArmorStand est un "centerStand"
                if (armorStand.getPersistentDataContainer().has(key, PersistentDataType.STRING)) {
                    String value = armorStand.getPersistentDataContainer().get(key, PersistentDataType.STRING);
                    if ("centerStand".equals(value)) {
                        double distance = player.getLocation().distance(armorStand.getLocation());
                        if (distance < shortestDistance) {
                            shortestDistance = distance;
                            nearestCenterStand = armorStand;
                        }
                    }
                }
            }
        }
        return nearestCenterStand;
    }

    /**
     * Works like getNearestCenterStand but matches the given tag value and measures from the given
     * entity; value must not be null, because equals is called on it. Returns null when nothing
     * matches.
     */
    public static ArmorStand getNearestStandWithData(Entity entity, String value) {
        List<Entity> nearbyEntities = entity.getNearbyEntities(20, 20, 20); // Recherche à 20 blocs de rayon
        double shortestDistance = Double.MAX_VALUE;
        ArmorStand nearestStand = null;

        for (Entity e : nearbyEntities) {
            if (e instanceof ArmorStand) {
                ArmorStand armorStand = (ArmorStand) e;
                NamespacedKey key = new NamespacedKey(SohranSMP.plugin, "standId");

                // Vérifiez si l'ArmorStand porte la valeur recherchée
                if (armorStand.getPersistentDataContainer().has(key, PersistentDataType.STRING)) {
                    String currentValue = armorStand.getPersistentDataContainer().get(key, PersistentDataType.STRING);
                    if (value.equals(currentValue)) {
                        double distance = entity.getLocation().distance(armorStand.getLocation());
                        if (distance < shortestDistance) {
                            shortestDistance = distance;
                            nearestStand = armorStand;
                        }
                    }
                }
            }
        }
        return nearestStand;
    }

    /**
     * True only when the helmet slot holds a player head; any other material gives false.
     */
    public static boolean hasHead (ArmorStand armorStand) {
        if (armorStand.getEquipment().getHelmet().getType() == Material.PLAYER_HEAD) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does nothing when no center stand is near the player. The directional stands are searched
     * around the center stand, not the player, so each one is the closest stand with that tag to
     * the center.
     */
    public static void setArmorHeads (Player player, Material item) {
        ArmorStand centerStand = getNearestCenterStand(player);
        if (centerStand != null) {
            ArmorStand north = getNearestStandWithData(centerStand, "north");
            ArmorStand south = getNearestStandWithData(centerStand, "south");
            ArmorStand east = getNearestStandWithData(centerStand, "east");
            ArmorStand west = getNearestStandWithData(centerStand, "west");
            ArmorStand northeast = getNearestStandWithData(centerStand, "northeast");
            ArmorStand northwest = getNearestStandWithData(centerStand, "northwest");
            ArmorStand southeast = getNearestStandWithData(centerStand, "southeast");
            ArmorStand southwest = getNearestStandWithData(centerStand, "southwest");

            // Each stand gets its own new one-item stack rather than a shared instance.
            centerStand.getEquipment().setHelmet(new ItemStack(item, 1));
            north.getEquipment().setHelmet(new ItemStack(item, 1));
            south.getEquipment().setHelmet(new ItemStack(item, 1));
            east.getEquipment().setHelmet(new ItemStack(item, 1));
            west.getEquipment().setHelmet(new ItemStack(item, 1));
            northeast.getEquipment().setHelmet(new ItemStack(item, 1));
            northwest.getEquipment().setHelmet(new ItemStack(item, 1));
            southeast.getEquipment().setHelmet(new ItemStack(item, 1));
            southwest.getEquipment().setHelmet(new ItemStack(item, 1));
        }
    }

    /**
     * Lowers the stack passed in by one, so the change reaches the inventory only when that same
     * stack object is held there; at amount 1 one such item is taken out of the inventory instead.
     */
    public static void removeItemFromStack(Player player, ItemStack itemToRemove) {
        // Inventory.contains with an ItemStack needs a stored stack equal to it, amount included,
        // so nothing changes when no such stack is present.
        if (player.getInventory().contains(itemToRemove)) {
            if (itemToRemove.getAmount() > 1) {
                itemToRemove.setAmount(itemToRemove.getAmount() - 1);
            } else {
                // removeItem takes away matching items up to this stack's amount, here one.
                player.getInventory().removeItem(itemToRemove);
            }
        }
    }

    /**
     * Takes one item off whatever is in the main hand, for example 5 becomes 4; a single item
     * empties the main hand.
     */
    public static void removeItemFromMainHand(Player player) {
        ItemStack itemToRemove = player.getInventory().getItemInMainHand();
        if (itemToRemove.getAmount() > 1) {
            itemToRemove.setAmount(itemToRemove.getAmount() - 1);
        } else {
            player.getInventory().setItemInMainHand(null);
        }
    }
}
