/*
 * Stores and reads string values on an entity's persistent data container, under keys namespaced
 * to the plugin with a key name the caller gives. Reading returns null when no string is stored
 * under that key. The presence check reuses the reader with the fixed key "standId", the same key
 * the stand searches match on.
 */
package fr.beltebex.sohransmp.utils;

import fr.beltebex.sohransmp.SohranSMP;

import org.bukkit.NamespacedKey;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.persistence.PersistentDataType;

public class PersistantDataUtils {
    /**
     * Overwrites any string already stored under this key.
     */
    public static void setArmorStandData(ArmorStand armorStand, String armorStandId, String value) {
        NamespacedKey key = new NamespacedKey(SohranSMP.plugin, armorStandId);
        armorStand.getPersistentDataContainer().set(key, PersistentDataType.STRING, value);
    }

    public static String getArmorStandData(Entity entity, String armorStandId) {
        NamespacedKey key = new NamespacedKey(SohranSMP.plugin, armorStandId);
        if (entity.getPersistentDataContainer().has(key, PersistentDataType.STRING)) {
            return entity.getPersistentDataContainer().get(key, PersistentDataType.STRING);
        }
        return null;
    }

    public static boolean hasArmorStandData(Entity entity) {
        if (getArmorStandData(entity, "standId") != null) {
            return true;
        } else {
            return false;
        }
    }
}
