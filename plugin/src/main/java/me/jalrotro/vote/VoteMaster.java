package me.jalrotro.vote;

import java.util.Arrays;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jalrotro.vote.config.ConfigOptions;
import me.jalrotro.vote.config.LangConfig;
import me.jalrotro.vote.config.PluginConfig;
import me.jalrotro.vote.config.api.PluginConfiguration;
import me.jalrotro.vote.handler.RewardHandler;
import me.jalrotro.vote.hook.VaultHook;
import me.jalrotro.vote.tasks.ReminderTask;
import me.clip.placeholderapi.PlaceholderAPI;

import net.md_5.bungee.api.ChatColor;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point that holds the configs, the reward handler and the optional Vault hook, and
 * formats chat text with color codes and placeholders.
 */
public class VoteMaster extends JavaPlugin {

    private PluginConfiguration pluginConfiguration;
    private PluginConfiguration langConfiguration;
    private PluginConfig pluginConfig;
    private LangConfig langConfig;

    private ConfigOptions configOptions;

    private RewardHandler rewardHandler;
    private ReminderTask reminderTask;

    private VaultHook vaultHook;

    private Pattern rgbPattern;

    /**
     * Both configuration files are loaded before PluginConfig, ConfigOptions and LangConfig are
     * built. ConfigOptions must exist before the Vault check and RewardHandler, since both read
     * options through it.
     */
    @Override
    public void onEnable() {
        // Both configuration files must exist before anything below, because the ConfigOptions and
        // LangConfig constructors read them straight away.
        this.pluginConfiguration = new PluginConfiguration(this, getDataFolder(), "config.yml", true);
        this.langConfiguration = new PluginConfiguration(this, getDataFolder(), "lang.yml", true);
        // PluginConfig is built before configOptions, langConfig and rewardHandler are set, so its
        // listener and command constructors see null from those getters.
        this.pluginConfig = new PluginConfig(this);
        this.configOptions = new ConfigOptions(this);
        this.langConfig = new LangConfig(this);

        // vaultHook stays null unless the config flag is on and Vault is enabled, so callers of
        // getVaultHook must handle null.
        if (configOptions.isVaultHookEnabled())
            this.vaultHook = new VaultHook();

        // RewardHandler loads its reward files in its constructor, so it needs pluginConfiguration
        // already set. It also formats a console message in its constructor, while
        // rgbPattern is still unset, so that message gets only the plain &-code translation.
        this.rewardHandler = new RewardHandler(this);

        this.reminderTask = new ReminderTask(this);

        Arrays.stream(pluginConfig.getPluginListeners()).forEach(listener -> Bukkit.getPluginManager().registerEvents(listener, this));
        for (Map.Entry<String, CommandExecutor> entry : pluginConfig.getPluginCommands().entrySet()) {
            // getCommand returns null for a name not declared in plugin.yml, so every map key must
            // be declared there.
            getCommand(entry.getKey()).setExecutor(entry.getValue());
        }
        for (Map.Entry<String, TabCompleter> entry : pluginConfig.getPluginTabCommands().entrySet()) {
            getCommand(entry.getKey()).setTabCompleter(entry.getValue());
        }

        // rgbPattern stays null when this option is off at enable time.
        // The pattern is compiled only when advanced colors are on. format(String) checks it for
        // null rather than relying on the option alone.
        if (configOptions.isAdvancedColorsEnabled())
            this.rgbPattern = Pattern.compile("&#[a-fA-F0-9]{6}");

        if (configOptions.isReminderEnabled()) {
            // The delay is in seconds and Bukkit counts 20 ticks per second, so 300 becomes 6000
            // ticks. The first run comes one tick after enable.
            reminderTask.runTaskTimer(this, 1, configOptions.getReminderDelay() * 20L);
        }

        if (configOptions.isMetricsEnabled())
            new Metrics(this, 10233);
    }

    @Override
    public void onDisable(){}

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

    public ReminderTask getReminderTask() {
        return reminderTask;
    }

    public VaultHook getVaultHook() {
        return vaultHook;
    }

    public String format(Player player, LangConfig.Lang lang) {
        return format(player, this.langConfiguration.getConfiguration().getString(lang.getPath()));
    }

    /**
     * Placeholders are applied only when the hook is on and a player is given. A null player still
     * gets colour formatting.
     */
    public String format(Player player, String message) {
        boolean isPlaceholersEnabled = this.configOptions.isPlaceholderHookEnabled();
        boolean isPlayerExists = player != null;

        if (isPlaceholersEnabled && isPlayerExists) {
            return format(PlaceholderAPI.setPlaceholders(player, message));
        }
        return format(message);
    }

    public String format(LangConfig.Lang lang) {
        return format(this.langConfiguration.getConfiguration().getString(lang.getPath()));
    }

    /**
     * Hex codes are converted before the '&' codes, for example "&#FF0000Hi" becomes
     * ChatColor.of("#FF0000") followed by "Hi".
     * Hex codes are replaced before the &-code translation, which never turns "&#" into a color.
     */
    public String format(String message) {
        String formattedMessage = message;

        if (configOptions.isAdvancedColorsEnabled() && rgbPattern != null) {
            Matcher matcher = rgbPattern.matcher(formattedMessage);

            // Replace each "&#rrggbb" code with its hex chat color, rescanning after every replacement
            while (matcher.find()) {
                String matchedString = formattedMessage.substring(matcher.start(), matcher.end());

                // Dropping the '&' leaves "#rrggbb", the form ChatColor.of accepts.
                String hexColorValue = matchedString.substring(1);
                net.md_5.bungee.api.ChatColor hexChatColor = net.md_5.bungee.api.ChatColor.of(hexColorValue);

                // replace swaps every copy of this exact code at once. The matcher is then rebuilt
                // because the string has changed, and the loop ends once no "&#" code remains.
                formattedMessage = formattedMessage.replace(matchedString, String.valueOf(hexChatColor));

                matcher = rgbPattern.matcher(formattedMessage);
            }
        }
        // Remaining '&' codes such as "&a" are translated last.
        return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes('&', formattedMessage);
    }
}
