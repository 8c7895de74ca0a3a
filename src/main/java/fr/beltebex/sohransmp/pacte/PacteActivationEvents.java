/*
 * Detects a completed ritual of nine armour stands. When a player manipulates a tagged stand while
 * holding a player head, a sound plays. After 10 ticks, checkRitual finds the nearest centre stand
 * and its eight compass-named neighbours and requires a head on each of them. If the check passes,
 * the stand heads become nether wart blocks and a PacteAnimation starts for that player. The stand
 * fields are instance state that every checkRitual call overwrites.
 */
package fr.beltebex.sohransmp.pacte;

import fr.beltebex.sohransmp.SohranSMP;
import fr.beltebex.sohransmp.utils.PacteUtils;
import fr.beltebex.sohransmp.utils.PersistantDataUtils;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class PacteActivationEvents implements Listener {

    /**
     * These fields hold the results of the latest checkRitual lookup; nothing else in this class
     * reads them.
     */
    ArmorStand centerStand;
    ArmorStand northStand;
    ArmorStand southStand;
    ArmorStand eastStand;
    ArmorStand westStand;
    ArmorStand northEastStand;
    ArmorStand northWestStand;
    ArmorStand southEastStand;
    ArmorStand southWestStand;

    @EventHandler
    public void onClickOnPacteStand(PlayerArmorStandManipulateEvent event) {

        Player p = event.getPlayer();
        Entity e = event.getRightClicked();

        if(e.getType() == EntityType.ARMOR_STAND) {
            if(p.getInventory().getItemInMainHand().getType() == Material.PLAYER_HEAD) {
                // Only stands that carry persistent data count; untagged armour stands are ignored
                // even when a head is held.
                if (PersistantDataUtils.hasArmorStandData(e)) {

                    // The centre stand plays at pitch 0.5 and the other stands at pitch 1, both at
                    // volume 2.
                    if(Objects.equals(PersistantDataUtils.getArmorStandData(e, "standId"), "centerStand")) {
                        p.getWorld().playSound(e.getLocation(), Sound.BLOCK_END_PORTAL_FRAME_FILL, 2, 0.5F);
                    }else {
                        p.getWorld().playSound(e.getLocation(), Sound.BLOCK_END_PORTAL_FRAME_FILL, 2, 1);
                    }

                    //Wait 10 ticks so the head is placed on the stand before checking
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            // The check uses the player's position when the task runs, not the
                            // stand that was clicked.
                            if(checkRitual(p)) {
                                PacteUtils.setArmorHeads(p, Material.NETHER_WART_BLOCK);
                                PacteAnimation pacte = new PacteAnimation();
                                pacte.startTask(p);
                            }
                        }
                    }.runTaskLater(SohranSMP.plugin, 10);
                }
            }
        }

    }

    /**
     * Returns false when no centre stand is found near the player; otherwise it gathers the eight
     * neighbours relative to that centre.
     */
    public boolean checkRitual(Player p) {
        centerStand = PacteUtils.getNearestCenterStand(p);
        if (centerStand != null) {

            northStand = PacteUtils.getNearestStandWithData(centerStand, "north");
            southStand = PacteUtils.getNearestStandWithData(centerStand, "south");
            eastStand = PacteUtils.getNearestStandWithData(centerStand, "east");
            westStand = PacteUtils.getNearestStandWithData(centerStand, "west");

            northEastStand = PacteUtils.getNearestStandWithData(centerStand, "northeast");
            northWestStand = PacteUtils.getNearestStandWithData(centerStand, "northwest");
            southEastStand = PacteUtils.getNearestStandWithData(centerStand, "southeast");
            southWestStand = PacteUtils.getNearestStandWithData(centerStand, "southwest");

            // The && chain stops at the first stand without a head, so all nine must have one for
            // the ritual to start.
            return PacteUtils.hasHead(centerStand) && PacteUtils.hasHead(northStand) && PacteUtils.hasHead(southStand) && PacteUtils.hasHead(eastStand) && PacteUtils.hasHead(westStand) && PacteUtils.hasHead(northEastStand) && PacteUtils.hasHead(northWestStand) && PacteUtils.hasHead(southEastStand) && PacteUtils.hasHead(southWestStand);
        } else {
            return false;
        }
    }

}
