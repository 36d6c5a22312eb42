/*
 * Reads plugin options from the main config on each call instead of caching them, using the
 * FileConfiguration captured when the instance is built. The Vault and PlaceholderAPI hook checks
 * also require the named plugin to be enabled on the server.
 */
package me.jalrotro.vote.config;

import me.jalrotro.vote.VoteMaster;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;

public class ConfigOptions {

    private VoteMaster plugin;
    private FileConfiguration configuration;

    public ConfigOptions(VoteMaster plugin) {
        this.plugin = plugin;
        this.configuration = plugin.getPluginConfiguration().getConfiguration();
    }

    public ReminderType getReminderType() {
        // The text must match GLOBAL or INDIVIDUAL exactly, case included; any other value makes
        // valueOf throw, and a missing key passes null to it.
        return ReminderType.valueOf(configuration.getString("Options.Reminder.Type"));
    }

    public int getReminderDelay() {
        // VoteMaster multiplies this by 20 to get ticks, so a delay of 30 gives a 600-tick timer
        // period; a missing key reads as 0.
        return configuration.getInt("Options.Reminder.Delay");
    }

    public boolean isReminderEnabled() {
        return configuration.getBoolean("Options.Reminder.Enabled");
    }

    public boolean isAdvancedColorsEnabled() {
        return configuration.getBoolean("Options.Hooks.RGB");
    }

    public boolean isVaultHookEnabled() {
        // The config flag alone is not enough: if Vault is not enabled on the server, this returns
        // false.
        return configuration.getBoolean("Options.Hooks.Vault")
                && Bukkit.getPluginManager().isPluginEnabled("Vault");
    }

    public boolean isPlaceholderHookEnabled() {
        return configuration.getBoolean("Options.Hooks.PlaceholderAPI")
                && Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI");
    }

    public boolean isMetricsEnabled() {
        return configuration.getBoolean("Options.Metrics");
    }

    public enum ReminderType {
        GLOBAL,
        INDIVIDUAL
    }
}
