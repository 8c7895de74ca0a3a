package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Spigot API's FileConfiguration (no Minecraft server can be had here): a config read from and written to a YAML file. */
public class FileConfiguration extends ConfigurationSection {

    /** A new config holding what the file holds; empty when there is no file. */
    public static FileConfiguration load(File file) {
        FileConfiguration config = new FileConfiguration();
        try {
            if (file.exists()) {
                Map<?, ?> map = new Yaml().load(Files.readString(file.toPath()));
                if (map != null) {
                    config.read(map);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return config;
    }

    /**
     * Bukkit's save throws a checked IOException; this one throws UncheckedIOException.
     */
    public void save(File file) {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try {
            Files.createDirectories(file.toPath().getParent());
            Files.writeString(file.toPath(), new Yaml(options).dump(toMap()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
