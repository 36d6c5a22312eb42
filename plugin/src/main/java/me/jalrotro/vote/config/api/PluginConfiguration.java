package me.jalrotro.vote.config.api;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One YAML file of the plugin. When the file is a resource of the jar and is missing, the jar's
 * copy is saved into the plugin's data folder first.
 */
public class PluginConfiguration {

    private JavaPlugin plugin;
    private File file;
    private FileConfiguration configuration;

    public PluginConfiguration(JavaPlugin plugin, File folder, String fileName, boolean isResource) {
        this.plugin = plugin;
        this.file = new File(folder, fileName);

        if (isResource && !file.exists()) {
            plugin.saveResource(fileName, false);
        }

        this.configuration = YamlConfiguration.loadConfiguration(file);
    }

    public FileConfiguration getConfiguration() {
        return configuration;
    }

    public File getFile() {
        return file;
    }

    /**
     * Reads the file again into the same configuration object, so holders of it, such as
     * ConfigOptions, see the new values.
     */
    public void reload() {
        try {
            configuration.load(file);
        } catch (IOException e) {
            plugin.getLogger().warning("Could not reload " + file.getName() + ": " + e.getMessage());
        }
    }
}
