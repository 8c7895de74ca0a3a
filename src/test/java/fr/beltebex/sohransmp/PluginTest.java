/*
 * Checks that enabling the plugin binds an executor to each of its six commands and writes a
 * disguises section into config.yml.
 */
package fr.beltebex.sohransmp;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;

class PluginTest extends ServerTest {

    @Test
    void enablesWithEveryCommandAndTheDisguisesSection() {
        for (String name : List.of("undisguise", "givehead", "pactsetup", "entityinfo", "pactanimation", "pactaccept")) {
            // The command name is the failure message.
            assertNotNull(server.plugin.getCommand(name).getExecutor(), name);
        }
        assertTrue(FileConfiguration.load(new File(dataFolder, "config.yml")).contains("disguises"));
    }
}
