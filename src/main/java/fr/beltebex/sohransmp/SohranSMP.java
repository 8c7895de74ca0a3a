/*
 * Plugin entry point that other classes reach through static fields, so those fields are only
 * usable once onEnable has run. On enable it stores itself and its config, makes sure a
 * "disguises" section exists and exposes it as PLAYERS_SKIN. It then registers four event
 * listeners and six command executors. format is the shared helper that turns '&' colour codes in
 * chat messages into real colours.
 */
package fr.beltebex.sohransmp;

import fr.beltebex.sohransmp.commands.EntityInfoCommand;
import fr.beltebex.sohransmp.commands.GiveHeadCommand;
import fr.beltebex.sohransmp.commands.PactSetupCommand;
import fr.beltebex.sohransmp.commands.PacteAcceptCommand;
import fr.beltebex.sohransmp.commands.PacteAnimationCommand;
import fr.beltebex.sohransmp.commands.UndisguiseCommand;
import fr.beltebex.sohransmp.events.DisguiseKeeper;
import fr.beltebex.sohransmp.events.HeadEvent;
import fr.beltebex.sohransmp.events.PlayerLoosePacteEvent;
import fr.beltebex.sohransmp.pacte.PacteActivationEvents;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public final class SohranSMP extends JavaPlugin {

    public static SohranSMP plugin;
    public static FileConfiguration config;
    public static ConfigurationSection PLAYERS_SKIN;

    @Override
    public void onEnable() {
        plugin = this;
        config = this.getConfig();
        // The section is created before it is looked up, so on a first run with an empty
        // config.yml getConfigurationSection finds it instead of returning null.
        if(!config.contains("disguises")) {config.createSection("disguises");}
        // Writes the new empty section to disk right away, so config.yml holds it even if the
        // server stops before onDisable.
        saveConfig();
        // PLAYERS_SKIN is a view into this config object, so what is written through it reaches
        // config.yml with each saveConfig(). Nothing calls reloadConfig(), which would replace the
        // config and leave this reference on the old object.
        PLAYERS_SKIN = config.getConfigurationSection("disguises");
        saveConfig();

        this.getServer().getPluginManager().registerEvents(new HeadEvent(), this);
        this.getServer().getPluginManager().registerEvents(new DisguiseKeeper(), this);
        this.getServer().getPluginManager().registerEvents(new PacteActivationEvents(), this);
        this.getServer().getPluginManager().registerEvents(new PlayerLoosePacteEvent(), this);

        // Each command name must be declared in plugin.yml; otherwise getCommand returns null and
        // setExecutor throws, so enabling stops at that point.
        this.getCommand("undisguise").setExecutor(new UndisguiseCommand());
        this.getCommand("givehead").setExecutor(new GiveHeadCommand());
        this.getCommand("pactsetup").setExecutor(new PactSetupCommand());
        this.getCommand("entityinfo").setExecutor(new EntityInfoCommand());
        this.getCommand("pactanimation").setExecutor(new PacteAnimationCommand());
        this.getCommand("pactaccept").setExecutor(new PacteAcceptCommand());


    }

    @Override
    public void onDisable() {
        // Flushes whatever was changed in memory through config or PLAYERS_SKIN since the last
        // save.
        saveConfig();
    }

    /**
     * Only '&' followed by a valid code is translated, so "&aOK" becomes green "OK" while a lone
     * "&" stays as typed.
     */
    public static String format(String message) {return ChatColor.translateAlternateColorCodes('&', message);

    }
}
