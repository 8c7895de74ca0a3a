/*
 * Checks the pact features through console lines. /pactsetup builds nine tagged, hidden stands
 * around the player, and heads placed on all of them start the ritual. /pactaccept trades the pact
 * book for a chosen pact, and death ends the pact and drops heads. /entityinfo names the nearest
 * stand, and /pactanimation runs its timed sequence to the end. The two helpers read armor stands
 * and dropped items straight from the world's entity list.
 */
package fr.beltebex.sohransmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.beltebex.sohransmp.disguiseutils.SkinUtil;
import fr.beltebex.sohransmp.utils.PacteUtils;
import fr.beltebex.sohransmp.utils.PersistantDataUtils;
import fr.beltebex.sohransmp.utils.item.PacteItem;

import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

import xyz.haoshoku.nick.api.NickAPI;

class PacteTest extends ServerTest {

    List<ArmorStand> stands() {
        return server.world.getEntities().stream().filter(ArmorStand.class::isInstance).map(ArmorStand.class::cast).toList();
    }

    /**
     * Matches only by display name, "&e" plus the player name after formatting, which is how the
     * test picks out dropped heads.
     */
    long droppedHeadsOf(String name) {
        return server.world.getEntities().stream().filter(e -> e instanceof Item i
                && i.getItemStack().getItemMeta().getDisplayName().equals(SohranSMP.format("&e" + name))).count();
    }

    @Test
    void setupPlacesNineTaggedStandsFacingTheCentre() {
        Player op = server.join("Op");
        console("op Op");
        // Yaw 45 lets the centre stand be checked, since only it keeps the player's facing.
        op.teleport(new Location(server.world, 10, 70, 20, 45, 0));
        console("Op /pactsetup");
        // standId tag to x and z offset: compass points sit 6 blocks out, diagonals 4 along each
        // axis.
        Map<String, int[]> offsets = Map.of("centerStand", new int[] {0, 0}, "north", new int[] {0, -6}, "south", new int[] {0, 6},
                "east", new int[] {6, 0}, "west", new int[] {-6, 0}, "northeast", new int[] {4, -4}, "northwest", new int[] {-4, -4},
                "southeast", new int[] {4, 4}, "southwest", new int[] {-4, 4});
        assertEquals(9, stands().size());
        for (ArmorStand stand : stands()) {
            int[] offset = offsets.get(PersistantDataUtils.getArmorStandData(stand, "standId"));
            Location l = stand.getLocation();
            // Each stand is one block below the player's y of 70.
            assertEquals(List.of(10.0 + offset[0], 69.0, 20.0 + offset[1]), List.of(l.getX(), l.getY(), l.getZ()));
            assertTrue(!stand.visible && !stand.gravity && stand.invulnerable);
            double yaw = Math.toRadians(l.getYaw());
            if (offset[0] == 0 && offset[1] == 0) {
                assertEquals(45, l.getYaw());
            } else {
                // Yaw 0 faces +Z and 90 faces -X, so the look direction is (-sin yaw, cos yaw); it
                // must equal minus the normalised offset, pointing back at the centre. Example:
                // north at (0, -6) needs (0, 1), which is yaw 0.
                assertEquals(-offset[0] / Math.hypot(offset[0], offset[1]), -Math.sin(yaw), 1e-6);
                assertEquals(-offset[1] / Math.hypot(offset[0], offset[1]), Math.cos(yaw), 1e-6);
            }
        }
    }

    @Test
    void headsOnAllNineStandsStartTheRitual() {
        Player op = server.join("Op");
        console("op Op", "Op /pactsetup");
        List<ArmorStand> stands = stands();
        for (ArmorStand stand : stands) {
            console("Op /givehead Notch");
            op.teleport(new Location(server.world, stand.getLocation().getX(), 64, stand.getLocation().getZ()));
            // Each round gives one fresh head, moves to the stand's x and z and places it; wait 10
            // lets any scheduled reaction run.
            String placed = console("Op place", "wait 10");
            // Only the ninth and last placement sounds the goat horn.
            assertEquals(stand == stands.get(8), placed.contains("ITEM_GOAT_HORN_SOUND_3"));
        }
        // After the ritual every helmet is a nether wart block, not the placed head.
        assertTrue(stands.stream().allMatch(s -> s.getEquipment().getHelmet().getType() == Material.NETHER_WART_BLOCK));
    }

    @Test
    void pactAcceptGrantsTheChosenPactForTheBook() {
        Player p = server.join("Alice");
        p.getInventory().addItem(PacteItem.BuildItem());
        // A missing argument and an unknown pact number are both refused, and the book stays.
        assertTrue(console("Alice /pactaccept").contains("Mauvais Arguments"));
        assertTrue(console("Alice /pactaccept 3").contains("Ce pacte n'existe pas"));
        assertEquals(1, p.getInventory().getContents().size());
        // A second book in slot 1 shows that accepting takes only one.
        p.getInventory().setItem(1, PacteItem.BuildItem());
        console("Alice /pactaccept 1");
        assertEquals(List.of(PacteItem.BuildItem()), p.getInventory().getContents());
        assertEquals(30, p.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue());

        p.getInventory().addItem(SkinUtil.createHead("Notch"));
        // With a head also carried, pact 2 is refused and gives no weakness.
        assertTrue(console("Alice /pactaccept 2").contains("Bien essayé, mais non"));
        assertFalse(p.hasPotionEffect(PotionEffectType.WEAKNESS));
        p.getInventory().clear();
        p.getInventory().addItem(PacteItem.BuildItem());
        console("Alice /pactaccept 2");
        assertTrue(p.getInventory().getContents().isEmpty());
        // Pact 2 uses up the book and gives weakness with amplifier 1 and duration -1, not
        // ambient, with particles.
        assertEquals(new PotionEffect(PotionEffectType.WEAKNESS, -1, 1, false, true), p.potionEffects.get(PotionEffectType.WEAKNESS));
    }

    @Test
    void deathEndsThePact() {
        Player alice = server.join("Alice");
        Player bob = server.join("Bob");
        alice.getInventory().addItem(PacteItem.BuildItem());
        bob.getInventory().addItem(PacteItem.BuildItem());
        // Alice takes pact 1 and Bob pact 2; Carol disguises as Notch and rejoins before dying.
        console("Alice /pactaccept 1", "Bob /pactaccept 2", "join Carol", "op Carol", "Carol /givehead Notch", "Carol use", "quit Carol", "join Carol");

        console("Alice die");
        assertEquals(20, alice.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue());
        // With pact 1, death resets max health to 20 and drops three of Alice's heads.
        assertEquals(3, droppedHeadsOf("Alice"));
        // Pact 2 keeps the head on death, with a message, and drops none.
        assertTrue(console("Bob die").contains("tu gardes ta tête"));
        assertEquals(0, droppedHeadsOf("Bob"));
        console("Carol die");
        assertFalse(NickAPI.isNicked(server.players.get("Carol")));
        // Dying ends Carol's disguise and drops one head under her own name.
        assertEquals(1, droppedHeadsOf("Carol"));
        console("quit Carol", "join Carol");
        // The disguise does not come back on a later rejoin.
        assertFalse(NickAPI.isNicked(server.players.get("Carol")));
    }

    @Test
    void entityInfoNamesTheNearestStandTag() {
        console("join Op", "op Op");
        // Before setup no entity is near.
        assertTrue(console("Op /entityinfo").contains("Aucune entité proche"));
        // At spawn the nearest entity is the centre stand, named by its standId tag.
        assertTrue(console("Op /pactsetup", "Op /entityinfo").contains("est : centerStand"));
    }

    @Test
    void animationRunsToItsEnd() {
        console("join Op", "op Op");
        // Without a setup nearby the command only warns.
        assertTrue(console("Op /pactanimation").contains("Tu es trop loin du lieu de pacte"));
        console("Op /pactsetup");
        // Nether wart blocks on every stand make the setup count as complete.
        PacteUtils.setArmorHeads(server.players.get("Op"), Material.NETHER_WART_BLOCK);
        console("Op /pactanimation", "wait 100");
        // 100 ticks in, the animation has already changed the world time.
        assertTrue(server.world.getTime() > 0);
        String end = console("wait 500");
        // The end explodes with power 10 at the centre stand, one block below spawn, breaking
        // nothing; the second argument is the failure message.
        assertTrue(end.contains("explosion of power 10.0 at (0.0, 63.0, 0.0), breaking no block"), end);
        assertTrue(end.contains("[broadcast] Le Pacte des têtes a été achevé"));
        // Time ends at exactly 2000.
        assertEquals(2000, server.world.getTime());
        assertTrue(stands().stream().allMatch(s -> s.getEquipment().getHelmet().getType() == Material.AIR));
        // A pact book lies above the centre's y of 63.
        assertTrue(server.world.getEntities().stream().anyMatch(e -> e instanceof Item i
                && i.getItemStack().getItemMeta().getDisplayName().equals(PacteItem.getItemName()) && e.getLocation().getY() > 63));
        // A later wait spawns no more particles.
        assertTrue(console("wait 100").contains("particles {}"));
    }
}
