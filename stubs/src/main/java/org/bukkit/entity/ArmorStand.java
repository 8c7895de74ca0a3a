/*
 * Setters only store flags in public fields; nothing changes in any world, unlike Spigot.
 */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;

/** Stand-in for the Spigot API's ArmorStand (no Minecraft server can be had here). */
public class ArmorStand extends Entity {

    public boolean gravity = true;
    public boolean visible = true;
    public boolean invulnerable;
    private final EntityEquipment equipment = new EntityEquipment(this);

    public ArmorStand(Location location) {
        super(EntityType.ARMOR_STAND, location);
    }

    public void setGravity(boolean gravity) {
        this.gravity = gravity;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public EntityEquipment getEquipment() {
        return equipment;
    }
}
