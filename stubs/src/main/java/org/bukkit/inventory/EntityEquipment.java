package org.bukkit.inventory;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Entity;

/** Stand-in for the Spigot API's EntityEquipment (no Minecraft server can be had here): the helmet, printed when it changes. */
public class EntityEquipment {

    private final Entity owner;
    private ItemStack helmet = new ItemStack(Material.AIR, 1);

    public EntityEquipment(Entity owner) {
        this.owner = owner;
    }

    public ItemStack getHelmet() {
        return helmet;
    }

    public void setHelmet(ItemStack helmet) {
        this.helmet = helmet;
        Bukkit.getServer().log("[world] " + owner.getType() + " at " + owner.getLocation() + " now wears " + helmet);
    }
}
