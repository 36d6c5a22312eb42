// Stand-in for the Bukkit API's ConfigurationSection: YAML values read by dotted paths, such as
// "Options.Hooks.RGB".
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

    private final String name;
    protected final Map<String, Object> values;

    public ConfigurationSection(String name, Map<String, Object> values) {
        this.name = name;
        this.values = values;
    }

    /** The last key of this section's path; "" for a whole file. */
    public String getName() {
        return name;
    }

    /** The keys directly under this section; only those are asked for. */
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(values.keySet());
    }

    public Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    public boolean isSet(String path) {
        return get(path) != null;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        return get(path) instanceof Number number ? number.intValue() : 0;
    }

    public double getDouble(String path) {
        return get(path) instanceof Number number ? number.doubleValue() : 0;
    }

    public boolean getBoolean(String path) {
        return getBoolean(path, false);
    }

    public boolean getBoolean(String path, boolean defaultValue) {
        return get(path) instanceof Boolean value ? value : defaultValue;
    }

    /** A missing path, or one that holds no list, gives an empty list. */
    public List<String> getStringList(String path) {
        List<String> strings = new ArrayList<>();
        if (get(path) instanceof List<?> list) {
            list.stream().filter(item -> item != null).forEach(item -> strings.add(item.toString()));
        }
        return strings;
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        String key = path.substring(path.lastIndexOf('.') + 1);
        return get(path) instanceof Map<?, ?> map ? new ConfigurationSection(key, (Map<String, Object>) map) : null;
    }
}
