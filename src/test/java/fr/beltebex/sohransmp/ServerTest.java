package fr.beltebex.sohransmp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server on a temporary data folder; the plugin loads from plugin.yml as on
 * the console.
 */
abstract class ServerTest {

    /**
     * A fresh folder for each test, which stays the same across startServer calls within one test.
     */
    @TempDir
    File dataFolder;
    final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    Server server;

    @BeforeEach
    void startServer() throws Exception {
        // Tests also call this to restart the server on the same data folder.
        server = new Server(dataFolder, new PrintStream(printed, true, StandardCharsets.UTF_8));
    }

    /** Types the lines on the console and gives what was printed meanwhile. */
    String console(String... lines) {
        // Only output printed while these lines run is returned.
        printed.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }
}
