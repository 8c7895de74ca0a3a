package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.bukkit.Material;

/**
 * Stand-in for the Spigot API's PlayerInventory (no Minecraft server can be had here): 36 slots,
 * the first being the main hand, and the off hand. A hand's item is the stack held there, so
 * changing it changes the inventory.
 */
public class PlayerInventory {

    private final ItemStack[] slots = new ItemStack[36];
    private ItemStack offHand;

    public ItemStack getItemInMainHand() {
        return empty(slots[0]) ? new ItemStack(Material.AIR, 1) : slots[0];
    }

    public void setItemInMainHand(ItemStack item) {
        setItem(0, item);
    }

    public ItemStack getItemInOffHand() {
        return empty(offHand) ? new ItemStack(Material.AIR, 1) : offHand;
    }

    public void setItemInOffHand(ItemStack item) {
        offHand = item;
    }

    public void setItem(int index, ItemStack item) {
        slots[index] = item;
    }

    /** Stacks each item onto a similar stack, or else puts a copy in the first empty slot. */
    public void addItem(ItemStack... items) {
        // No stack size cap, and what fits nowhere is lost; Spigot caps stacks and returns
        // leftovers.
        for (ItemStack item : items) {
            ItemStack same = Arrays.stream(slots).filter(s -> !empty(s) && s.isSimilar(item)).findFirst().orElse(null);
            if (same != null) {
                same.setAmount(same.getAmount() + item.getAmount());
                continue;
            }
            for (int i = 0; i < slots.length; i++) {
                if (empty(slots[i])) {
                    slots[i] = item.clone();
                    break;
                }
            }
        }
    }

    /** True when a slot holds a stack equal to item, amount included. */
    public boolean contains(ItemStack item) {
        return Arrays.asList(slots).contains(item);
    }

    /** Takes each item's amount off the similar stacks, slot by slot. */
    public void removeItem(ItemStack... items) {
        for (ItemStack item : items) {
            int left = item.getAmount();
            for (int i = 0; i < slots.length && left > 0; i++) {
                if (!empty(slots[i]) && slots[i].isSimilar(item)) {
                    int taken = Math.min(left, slots[i].getAmount());
                    left -= taken;
                    slots[i].setAmount(slots[i].getAmount() - taken);
                }
            }
        }
    }

    /** The stacks that are not empty, the off hand's last. */
    public List<ItemStack> getContents() {
        // Spigot returns an array of every slot, empty ones as null.
        List<ItemStack> contents = new ArrayList<>();
        for (ItemStack s : slots) {
            if (!empty(s)) {
                contents.add(s);
            }
        }
        if (!empty(offHand)) {
            contents.add(offHand);
        }
        return contents;
    }

    public void clear() {
        Arrays.fill(slots, null);
        offHand = null;
    }

    private static boolean empty(ItemStack s) {
        return s == null || s.getType() == Material.AIR || s.getAmount() <= 0;
    }
}
