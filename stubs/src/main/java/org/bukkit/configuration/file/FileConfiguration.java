// Stand-in for the Bukkit API's FileConfiguration: a configuration read from a file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {

    protected FileConfiguration() {
        super("", new LinkedHashMap<>());
    }

    /** Reads the file again in place of what this configuration holds. */
    public abstract void load(File file) throws IOException;
}
