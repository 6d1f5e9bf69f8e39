// Stand-in for the Minecraft server's API; see README.md.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private static final Map<Class<?>, JavaPlugin> plugins = new HashMap<>();

    private String name;

    private File configFile;

    private ConfigurationSection config;

    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        // Null before init for that class; Bukkit throws instead.
        return type.cast(plugins.get(type));
    }

    // Called by the server once it has created the plug-in that plugin.yml names.
    public void init(String name) {
        this.name = name;
        configFile = new File("plugins/" + name, "config.yml");
        plugins.put(getClass(), this);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public Logger getLogger() {
        return Logger.getLogger(name);
    }

    public Command getCommand(String name) {
        return getServer().getPluginCommand(name);
    }

    // Copies the bundled config.yml into the plug-in's folder unless one is there.
    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            try {
                configFile.getParentFile().mkdirs();
                Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public ConfigurationSection getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    // Reads the plug-in folder's config.yml, or the bundled one before it is saved there.
    public void reloadConfig() {
        // Bukkit also keeps the bundled values as defaults; here one file alone counts.
        try (InputStream in = configFile.exists() ? new FileInputStream(configFile)
                : getClass().getResourceAsStream("/config.yml")) {
            config = new ConfigurationSection(new Yaml().load(in));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
