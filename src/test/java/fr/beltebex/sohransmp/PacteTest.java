package fr.beltebex.sohransmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.beltebex.sohransmp.utils.PacteUtils;
import fr.beltebex.sohransmp.utils.item.PacteItem;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Item;
import org.junit.jupiter.api.Test;

class PacteTest extends ServerTest {

    List<ArmorStand> stands() {
        return server.world.getEntities().stream().filter(ArmorStand.class::isInstance).map(ArmorStand.class::cast).toList();
    }

    @Test
    void entityInfoNamesTheNearestStandTag() {
        console("join Op", "op Op");
        assertTrue(console("Op /entityinfo").contains("Aucune entité proche"));
        assertTrue(console("Op /pactsetup", "Op /entityinfo").contains("est : centerStand"));
    }

    @Test
    void animationRunsToItsEnd() {
        console("join Op", "op Op");
        assertTrue(console("Op /pactanimation").contains("Tu es trop loin du lieu de pacte"));
        console("Op /pactsetup");
        PacteUtils.setArmorHeads(server.players.get("Op"), Material.NETHER_WART_BLOCK);
        console("Op /pactanimation", "wait 100");
        assertTrue(server.world.getTime() > 0);
        String end = console("wait 500");
        assertTrue(end.contains("explosion of power 10.0 at (0.0, 63.0, 0.0), breaking no block"), end);
        assertTrue(end.contains("[broadcast] Le Pacte des têtes a été achevé"));
        assertEquals(2000, server.world.getTime());
        assertTrue(stands().stream().allMatch(s -> s.getEquipment().getHelmet().getType() == Material.AIR));
        assertTrue(server.world.getEntities().stream().anyMatch(e -> e instanceof Item i
                && i.getItemStack().getItemMeta().getDisplayName().equals(PacteItem.getItemName()) && e.getLocation().getY() > 63));
        assertTrue(console("wait 100").contains("particles {}"));
    }
}
