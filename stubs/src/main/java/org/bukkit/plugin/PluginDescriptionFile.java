// Stand-in for the Bukkit API's PluginDescriptionFile: the name, main class and commands of a
// plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

    private final Map<String, Object> values;

    /** Reads the plugin.yml that the class loader holds. */
    public PluginDescriptionFile(ClassLoader loader) {
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IllegalArgumentException("No plugin.yml found");
            }
            this.values = new Yaml().load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getName() {
        return (String) values.get("name");
    }

    public String getMain() {
        return (String) values.get("main");
    }

    public Set<String> getCommands() {
        Object commands = values.get("commands");
        return commands instanceof Map<?, ?> map ? (Set<String>) map.keySet() : Set.of();
    }
}
