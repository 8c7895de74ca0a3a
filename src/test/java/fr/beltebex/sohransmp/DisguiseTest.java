/*
 * Checks disguising through player heads by typing console lines. An operator gets a head with
 * /givehead, using it in hand takes that player's name through NickAPI, /undisguise gives the own
 * look back, and config.yml keeps disguises across quits and a restart. Each test starts a fresh
 * server on its own temporary data folder.
 */
package fr.beltebex.sohransmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.beltebex.sohransmp.utils.item.PacteItem;

import java.io.File;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import xyz.haoshoku.nick.api.NickAPI;

class DisguiseTest extends ServerTest {

    @Test
    void giveHeadGivesOperatorsAHeadThatDisguises() {
        Player alice = server.join("Alice");
        console("Alice /givehead Notch");
        // Before op the command gives nothing, so the inventory stays empty.
        assertTrue(alice.getInventory().getContents().isEmpty());
        console("op Alice");
        assertTrue(console("Alice /givehead").contains("Mauvais Arguments"));
        console("Alice /givehead Notch", "Alice use");
        assertEquals("Notch", NickAPI.getNickName(alice));
    }

    @Test
    void usingAHeadUsesOneUpAndDisguises() {
        Player alice = server.join("Alice");
        alice.getInventory().addItem(new ItemStack(Material.PLAYER_HEAD, 1));
        // A bare player head is refused.
        assertTrue(console("Alice use").contains("Cette tête n'est pas valide"));
        alice.getInventory().clear();
        // Two /givehead calls stack two heads in the main hand; hit is a left click and must not
        // disguise.
        console("op Alice", "Alice /givehead Notch", "Alice /givehead Notch", "Alice hit");
        assertFalse(NickAPI.isNicked(alice));
        String said = console("Alice use");
        // Using one head of the stack of two leaves exactly one.
        assertEquals(1, alice.getInventory().getItemInMainHand().getAmount());
        assertTrue(NickAPI.isNicked(alice));
        assertEquals("Notch", alice.getDisplayName());
        assertTrue(said.contains("[nick] Alice is seen as Notch (skin Notch, profile Notch, id"));
        assertTrue(said.contains("Tu es maintenant déguisé en Notch"));
        assertTrue(said.contains("<clic: /undisguise>"));

        console("Alice swap");
        alice.getInventory().addItem(PacteItem.BuildItem());
        console("Alice use");
        // Only the book is left, so the head in the off hand was used up and the book was not.
        assertEquals(List.of(PacteItem.BuildItem()), alice.getInventory().getContents());
    }

    @Test
    void undisguiseGivesTheOwnLookBackAndRecordsIt() {
        // Without a disguise, /undisguise only answers with a message.
        assertTrue(console("join Alice", "Alice /undisguise").contains("Tu n'as pas de déguisement"));
        console("op Alice", "Alice /givehead Notch", "Alice use", "quit Alice", "join Alice", "Alice /undisguise");
        Player alice = server.players.get("Alice");
        assertFalse(NickAPI.isNicked(alice));
        assertEquals("Alice", alice.getDisplayName());
        // After a rejoin, undisguising still restores the own name, and the disguises section then
        // maps Alice to her own name.
        assertEquals("Alice", FileConfiguration.load(new File(dataFolder, "config.yml")).getConfigurationSection("disguises").get("Alice"));
    }

    @Test
    void disguisesAreKeptAcrossQuitsAndRestarts() throws Exception {
        console("join Alice", "join Carol", "op Alice", "op Carol", "Alice /givehead Notch", "Carol /givehead Steve",
                "Alice use", "Carol use", "quit Alice", "quit Carol");
        // A new server on the same data folder keeps only what the plugin saved.
        server.stop();
        startServer();
        String joins = console("join Alice", "join Carol");
        assertEquals("Notch", NickAPI.getNickName(server.players.get("Alice")));
        assertEquals("Steve", NickAPI.getNickName(server.players.get("Carol")));
        // Join broadcasts already carry the disguised names.
        assertTrue(joins.contains("[broadcast] Notch joined the game") && joins.contains("[broadcast] Steve joined the game"));
    }
}
