package fr.beltebex.sohransmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
}
