package org.bukkit.event.player;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/** Stand-in for the Spigot API's PlayerArmorStandManipulateEvent (no Minecraft server can be had here): a right click on a stand. */
public class PlayerArmorStandManipulateEvent extends PlayerEvent implements Cancellable {

    private final ArmorStand stand;
    private boolean cancelled;

    public PlayerArmorStandManipulateEvent(Player player, ArmorStand stand) {
        super(player);
        this.stand = stand;
    }

    public ArmorStand getRightClicked() {
        return stand;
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
