/*
 * Op-only command that builds a pact layout around the player. It spawns nine invisible,
 * gravity-free, invulnerable armor stands one block below the player's feet and tags each with a
 * 'standId' value: "centerStand" plus eight compass names. It then turns the eight outer stands
 * toward the center and gives the center the player's yaw. Each run spawns a new set of nine, so
 * the tags repeat on every set.
 */
package fr.beltebex.sohransmp.commands;

import fr.beltebex.sohransmp.SohranSMP;
import fr.beltebex.sohransmp.utils.PersistantDataUtils;
import fr.beltebex.sohransmp.utils.PositionUtils;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;

public class PactSetupCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender.isOp() && sender instanceof Player) {
            Player p = (Player) sender;
            // This message is sent before any stand exists, because every later position is read
            // from the player's current location.
            p.sendMessage(SohranSMP.format("&cNe bougez pas, le setup est en cours"));
            World w = p.getWorld();
            // Y - 1 puts every stand one block under the player, so all nine share one height.
            ArmorStand amCenter = w.spawn(new Location(w, p.getLocation().getX(), p.getLocation().getY() - 1, p.getLocation().getZ()), ArmorStand.class);
            amCenter.setGravity(false);
            amCenter.setVisible(false);
            amCenter.setInvulnerable(true);

            // Gravity is off before tagging, so the stands stay where they were spawned and the
            // tag stays on that exact spot.
            PersistantDataUtils.setArmorStandData(amCenter, "standId", "centerStand");

            // Minecraft north is negative Z, so the north stand sits 6 blocks toward -Z and the
            // south stand 6 toward +Z.
            ArmorStand amNorth = w.spawn(new Location(w, p.getLocation().getX(), p.getLocation().getY() - 1, p.getLocation().getZ() - 6), ArmorStand.class);
            amNorth.setGravity(false);
            amNorth.setVisible(false);
            amNorth.setInvulnerable(true);
            PersistantDataUtils.setArmorStandData(amNorth, "standId", "north");

            ArmorStand amSouth = w.spawn(new Location(w, p.getLocation().getX(), p.getLocation().getY() - 1, p.getLocation().getZ() + 6), ArmorStand.class);
            amSouth.setGravity(false);
            amSouth.setVisible(false);
            amSouth.setInvulnerable(true);
            PersistantDataUtils.setArmorStandData(amSouth, "standId", "south");

            // East is +X and west is -X, again 6 blocks from the center.
            ArmorStand amEast = w.spawn(new Location(w, p.getLocation().getX() + 6, p.getLocation().getY() - 1, p.getLocation().getZ()), ArmorStand.class);
            amEast.setGravity(false);
            amEast.setVisible(false);
            amEast.setInvulnerable(true);
            PersistantDataUtils.setArmorStandData(amEast, "standId", "east");

            ArmorStand amWest = w.spawn(new Location(w, p.getLocation().getX() - 6, p.getLocation().getY() - 1, p.getLocation().getZ()), ArmorStand.class);
            amWest.setGravity(false);
            amWest.setVisible(false);
            amWest.setInvulnerable(true);
            PersistantDataUtils.setArmorStandData(amWest, "standId", "west");

            // The diagonals move 4 on both axes, which puts them sqrt(4² + 4²) ≈ 5.66 blocks from
            // the center, slightly inside the 6-block ring of the cardinal stands.
            ArmorStand amNorthEast = w.spawn(new Location(w, p.getLocation().getX() + 4, p.getLocation().getY() - 1, p.getLocation().getZ() - 4), ArmorStand.class);
            amNorthEast.setGravity(false);
            amNorthEast.setVisible(false);
            amNorthEast.setInvulnerable(true);
            PersistantDataUtils.setArmorStandData(amNorthEast, "standId", "northeast");

            ArmorStand amSouthWest = w.spawn(new Location(w, p.getLocation().getX() - 4, p.getLocation().getY() - 1, p.getLocation().getZ() + 4), ArmorStand.class);
            amSouthWest.setGravity(false);
            amSouthWest.setVisible(false);
            amSouthWest.setInvulnerable(true);
            PersistantDataUtils.setArmorStandData(amSouthWest, "standId", "southwest");

            ArmorStand amNorthWest = w.spawn(new Location(w, p.getLocation().getX() - 4, p.getLocation().getY() - 1, p.getLocation().getZ() - 4), ArmorStand.class);
            amNorthWest.setGravity(false);
            amNorthWest.setVisible(false);
            amNorthWest.setInvulnerable(true);
            PersistantDataUtils.setArmorStandData(amNorthWest, "standId", "northwest");

            ArmorStand amSouthEast = w.spawn(new Location(w, p.getLocation().getX() + 4, p.getLocation().getY() - 1, p.getLocation().getZ() + 4), ArmorStand.class);
            amSouthEast.setGravity(false);
            amSouthEast.setVisible(false);
            amSouthEast.setInvulnerable(true);
            PersistantDataUtils.setArmorStandData(amSouthEast, "standId", "southeast");

            // Facing is done only after all stands exist, because each call needs the center
            // stand's location.
            PositionUtils.faceArmorStand(amNorth, amCenter);
            PositionUtils.faceArmorStand(amEast, amCenter);
            PositionUtils.faceArmorStand(amWest, amCenter);
            PositionUtils.faceArmorStand(amSouth, amCenter);
            PositionUtils.faceArmorStand(amNorthEast, amCenter);
            PositionUtils.faceArmorStand(amNorthWest, amCenter);
            PositionUtils.faceArmorStand(amSouthEast, amCenter);
            PositionUtils.faceArmorStand(amSouthWest, amCenter);
            // The center keeps its coordinates and pitch and takes only the player's yaw, so it
            // faces where the player was looking. Because its position does not change, the outer
            // stands' facing stays correct.
            amCenter.teleport(new Location(amCenter.getWorld(), amCenter.getLocation().getX(), amCenter.getLocation().getY(), amCenter.getLocation().getZ(), p.getLocation().getYaw(), amCenter.getLocation().getPitch()));
        }
        return true;
    }
}
