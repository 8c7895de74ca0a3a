package fr.beltebex.sohransmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import xyz.haoshoku.nick.api.NickAPI;

class DisguiseTest extends ServerTest {

    @Test
    void giveHeadGivesOperatorsAHeadThatDisguises() {
        Player alice = server.join("Alice");
        console("Alice /givehead Notch");
        assertTrue(alice.getInventory().getContents().isEmpty());
        console("op Alice");
        assertTrue(console("Alice /givehead").contains("Mauvais Arguments"));
        console("Alice /givehead Notch", "Alice use");
        assertEquals("Notch", NickAPI.getNickName(alice));
    }

    @Test
    void usingAHeadUsesOneUpAndDisguises() {
        Player alice = server.join("Alice");
        console("op Alice", "Alice /givehead Notch", "Alice /givehead Notch");
        String said = console("Alice use");
        assertEquals(1, alice.getInventory().getItemInMainHand().getAmount());
        assertTrue(NickAPI.isNicked(alice));
        assertEquals("Notch", alice.getDisplayName());
        assertTrue(said.contains("[nick] Alice is seen as Notch (skin Notch, profile Notch, id"));
        assertTrue(said.contains("Tu es maintenant déguisé en Notch"));
        assertTrue(said.contains("<clic: /undisguise>"));
    }

    @Test
    void undisguiseGivesTheOwnLookBackAndRecordsIt() {
        Player alice = server.join("Alice");
        assertTrue(console("Alice /undisguise").contains("Tu n'as pas de déguisement"));
        console("op Alice", "Alice /givehead Notch", "Alice use", "Alice /undisguise");
        assertFalse(NickAPI.isNicked(alice));
        assertEquals("Alice", alice.getDisplayName());
        assertEquals("Alice", FileConfiguration.load(new File(dataFolder, "config.yml")).getConfigurationSection("disguises").get("Alice"));
    }

    @Test
    void disguisesAreKeptAcrossQuitsAndRestarts() throws Exception {
        console("join Alice", "join Carol", "op Alice", "op Carol", "Alice /givehead Notch", "Carol /givehead Steve",
                "Alice use", "Carol use", "quit Alice", "quit Carol");
        server.stop();
        startServer();
        String joins = console("join Alice", "join Carol");
        assertEquals("Notch", NickAPI.getNickName(server.players.get("Alice")));
        assertEquals("Steve", NickAPI.getNickName(server.players.get("Carol")));
        assertTrue(joins.contains("[broadcast] Notch joined the game") && joins.contains("[broadcast] Steve joined the game"));
    }
}
