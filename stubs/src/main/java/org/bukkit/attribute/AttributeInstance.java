package org.bukkit.attribute;

/** Stand-in for the Spigot API's AttributeInstance (no Minecraft server can be had here): a base value and no modifiers. */
public class AttributeInstance {

    private double baseValue;

    public AttributeInstance(double baseValue) {
        this.baseValue = baseValue;
    }

    public double getValue() {
        return baseValue;
    }

    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }
}
