package org.bukkit.inventory.meta;

import java.util.Arrays;
import java.util.List;

/** Stand-in for the Spigot API's ItemMeta (no Minecraft server can be had here): display name and lore. */
public class ItemMeta implements Cloneable {

    private String displayName;
    private List<String> lore;

    /** An empty string when no name is set. */
    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    public boolean hasDisplayName() {
        return displayName != null;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public List<String> getLore() {
        return lore;
    }

    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    /** What equals compares; subclasses add their own values. */
    protected Object[] values() {
        return new Object[] {displayName, lore};
    }

    @Override
    public ItemMeta clone() {
        try {
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && Arrays.deepEquals(values(), ((ItemMeta) o).values());
    }

    @Override
    public int hashCode() {
        return Arrays.deepHashCode(values());
    }
}
