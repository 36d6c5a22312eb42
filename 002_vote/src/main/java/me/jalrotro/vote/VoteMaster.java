package me.jalrotro.vote;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jalrotro.vote.config.ConfigOptions;
import me.jalrotro.vote.config.LangConfig;
import me.jalrotro.vote.config.PluginConfig;
import me.jalrotro.vote.config.api.PluginConfiguration;
import me.jalrotro.vote.handler.RewardHandler;
import me.jalrotro.vote.hooks.VaultHook;
import me.jalrotro.vote.stats.Metrics;
import me.jalrotro.vote.tasks.ReminderTask;
import me.clip.placeholderapi.PlaceholderAPI;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class VoteMaster extends JavaPlugin {

    private PluginConfiguration pluginConfiguration, langConfiguration;
    private PluginConfig pluginConfig;
    private LangConfig langConfig;
    private ConfigOptions configOptions;
    private RewardHandler rewardHandler;
    private ReminderTask reminderTask;

    private VaultHook vaultHook;

    private Pattern rgbPattern;

    @Override
    public void onEnable() {
        // Both YAML files are loaded first because the objects built after them, including
        // RewardHandler, read them through this plugin's getters.
        pluginConfiguration = new PluginConfiguration(this, this.getDataFolder(), "config.yml", true);
        langConfiguration = new PluginConfiguration(this, this.getDataFolder(), "lang.yml", true);
        pluginConfig = new PluginConfig(this);
        configOptions = new ConfigOptions(this);
        langConfig = new LangConfig(this);

        // vaultHook stays null when the hook is disabled, so callers of getVaultHook() must handle
        // null.
        if (configOptions.isVaultHookEnabled()) {
            vaultHook = new VaultHook();
        }

        // RewardHandler loads every reward file in its constructor, so it must come after the
        // configuration objects.
        rewardHandler = new RewardHandler(this);

        reminderTask = new ReminderTask(this);

        Arrays.stream(pluginConfig.getPluginListeners()).forEach(listener -> Bukkit.getPluginManager().registerEvents(listener, this));
        // Each key must be a command declared in plugin.yml; getCommand returns null otherwise,
        // and this line then throws.
        pluginConfig.getPluginCommands().entrySet().forEach(entry -> getCommand(entry.getKey()).setExecutor(entry.getValue()));
        pluginConfig.getPluginTabCommands().entrySet().forEach(entry -> getCommand(entry.getKey()).setTabCompleter(entry.getValue()));

        // format(String) checks the same flag before using rgbPattern, which is only compiled
        // here.
        if (configOptions.isAdvancedColorsEnabled()) {
            rgbPattern = Pattern.compile("&#[a-fA-F0-9]{6}");
        }

        if (configOptions.isReminderEnabled()) {
            // The delay is in seconds and Bukkit counts 20 ticks per second, so 300 becomes 6000
            // ticks. The first run comes one tick after enable.
            reminderTask.runTaskTimer(this, 1, configOptions.getReminderDelay() * 20L);
        }

        if (configOptions.isMetricsEnabled()) {
            int pluginID = 10233;
            Metrics metrics = new Metrics(this, pluginID);
        }
    }

    @Override
    public void onDisable() {
    }

    public PluginConfiguration getPluginConfiguration() {
        return pluginConfiguration;
    }

    public PluginConfiguration getLangConfiguration() {
        return langConfiguration;
    }

    public PluginConfig getPluginConfig() {
        return pluginConfig;
    }

    public LangConfig getLangConfig() {
        return langConfig;
    }

    public ConfigOptions getConfigOptions() {
        return configOptions;
    }

    public RewardHandler getRewardHandler() {
        return rewardHandler;
    }

    public VaultHook getVaultHook() {
        return vaultHook;
    }

    public String format(Player player, LangConfig.Lang lang) {
        return format(player, langConfiguration.getConfiguration().getString(lang.getPath()));
    }

    /**
     * Placeholders are expanded only when the hook is enabled and a player is given; a null player
     * gets color formatting only.
     */
    public String format(Player player, String message) {
        boolean isPlaceholersEnabled = configOptions.isPlaceholderHookEnabled();
        boolean isPlayerExists = player != null;

        if (isPlaceholersEnabled && isPlayerExists) {
            return format(PlaceholderAPI.setPlaceholders(player, message));
        } else {
            return format(message);
        }
    }

    public String format(LangConfig.Lang lang) {
        return format(langConfiguration.getConfiguration().getString(lang.getPath()));
    }

    /**
     * Turns "&#RRGGBB" into a hex ChatColor, then translates the remaining & codes. For
     * "&#FF0000Hi", substring(1) yields "#FF0000", the form ChatColor.of accepts.
     */
    public String format(String message) {
        String formattedMessage = message;

        if (configOptions.isAdvancedColorsEnabled()) {
            Matcher matcher = rgbPattern.matcher(formattedMessage);

            while (matcher.find()) {
                String matchedString = formattedMessage.substring(matcher.start(), matcher.end());
                String hexColorValue = matchedString.substring(1);
                final ChatColor hexChatColor = ChatColor.of(hexColorValue);

                // replace swaps every copy of this code at once. The string has changed, so the
                // matcher is rebuilt, and the loop ends once no hex code is left.
                formattedMessage = formattedMessage.replace(matchedString, String.valueOf(hexChatColor));
                matcher = rgbPattern.matcher(formattedMessage);
            }
        }

        return ChatColor.translateAlternateColorCodes('&', formattedMessage);
    }
}
