package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;

/** Stand-in for the Spigot API's PlayerInteractEvent (no Minecraft server can be had here): a right click with the held item. */
public class PlayerInteractEvent extends PlayerEvent implements Cancellable {

    private final ItemStack item;
    private boolean cancelled;

    /** item is null when the hand is empty. */
    public PlayerInteractEvent(Player player, ItemStack item) {
        super(player);
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
