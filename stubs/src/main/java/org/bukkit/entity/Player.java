package org.bukkit.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Stand-in for the Spigot API's Player (no Minecraft server can be had here): the messages it gets
 * are kept and printed on the console.
 */
public class Player extends Entity implements CommandSender {

    public final List<String> messages = new ArrayList<>();
    public final Map<PotionEffectType, PotionEffect> potionEffects = new EnumMap<>(PotionEffectType.class);
    public int exp;
    private final String name;
    private String displayName;
    private final PlayerInventory inventory = new PlayerInventory();
    private final AttributeInstance maxHealth = new AttributeInstance(20);

    public Player(String name, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
        this.displayName = name;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public boolean isOp() {
        return Bukkit.getServer().ops.contains(name);
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        Bukkit.getServer().log("[" + name + "] " + message);
    }

    public Spigot spigot() {
        return component -> sendMessage(component.toLegacyText()
                + (component.getClickEvent() == null ? "" : " <clic: " + component.getClickEvent().getValue() + ">"));
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /**
     * Empty body: does nothing, unlike Spigot, which closes the inventory view the player has
     * open.
     */
    public void closeInventory() {
    }

    /** Only the max health attribute exists here. */
    public AttributeInstance getAttribute(Attribute attribute) {
        // The argument is ignored: every attribute gives this one max health instance, where
        // Spigot gives each attribute its own.
        return maxHealth;
    }

    public boolean addPotionEffect(PotionEffect effect) {
        potionEffects.put(effect.getType(), effect);
        return true;
    }

    public boolean hasPotionEffect(PotionEffectType type) {
        return potionEffects.containsKey(type);
    }

    public void giveExp(int amount) {
        exp += amount;
    }

    /** Chat components sent to the player. */
    public interface Spigot {
        void sendMessage(BaseComponent component);
    }
}
