// Stand-in for Bukkit's JavaPlugin, with config.yml in the data folder.
package org.bukkit.plugin.java;

import java.io.File;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
    private PluginDescriptionFile description;
    private File configFile;
    private YamlConfiguration config;

    public void init(String version, File dataFolder) {
        description = () -> version;
        configFile = new File(dataFolder, "config.yml");
        reloadConfig();
    }

    public abstract void onEnable();

    public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public YamlConfiguration getConfig() {
        return config;
    }

    /**
     * Unlike Bukkit, no defaults from a bundled config.yml are attached.
     */
    public void reloadConfig() {
        config = configFile.exists() ? YamlConfiguration.loadConfiguration(configFile) : new YamlConfiguration();
    }

    public void saveConfig() {
        configFile.getParentFile().mkdirs();
        try {
            config.save(configFile);
        } catch (Exception e) {
            // Bukkit logs a failed save; this stub throws.
            throw new IllegalStateException(e);
        }
    }
}
