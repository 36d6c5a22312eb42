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
import me.jalrotro.vote.stats.Metrics;
import me.clip.placeholderapi.PlaceholderAPI;

import net.md_5.bungee.api.ChatColor;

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
	private VaultHook vaultHook;

	private Pattern rgbPattern;

	/**
	 * Both configuration files are loaded before PluginConfig, ConfigOptions and LangConfig are
	 * built. ConfigOptions must exist before the Vault check and RewardHandler, since both read
	 * options through it.
	 */
	@Override
	public void onEnable() {
		this.pluginConfiguration = new PluginConfiguration(this, this.getDataFolder(), "config.yml", true);
		this.langConfiguration = new PluginConfiguration(this, this.getDataFolder(), "lang.yml", true);
		this.pluginConfig = new PluginConfig(this);
		this.configOptions = new ConfigOptions(this);
		this.langConfig = new LangConfig(this);

		// vaultHook stays null when the option is off, so getVaultHook() may return null.
		if (configOptions.isVaultHookEnabled())
			vaultHook = new VaultHook();

		// RewardHandler loads rewards and formats a console message in its constructor, while
		// rgbPattern is still unset, so that message gets only the plain &-code translation.
		this.rewardHandler = new RewardHandler(this);

		Arrays.stream(this.pluginConfig.getPluginListeners()).forEach(listener -> Bukkit.getPluginManager().registerEvents(listener, this));
		for (Map.Entry<String, CommandExecutor> entry : this.pluginConfig.getPluginCommands().entrySet())
			this.getCommand(entry.getKey()).setExecutor(entry.getValue());
		for (Map.Entry<String, TabCompleter> entry : this.pluginConfig.getPluginTabCommands().entrySet())
			this.getCommand(entry.getKey()).setTabCompleter(entry.getValue());
		
		// The pattern is compiled only when advanced colors are on. format(String) checks it for
		// null rather than relying on the option alone.
		if (configOptions.isAdvancedColorsEnabled())
			this.rgbPattern = Pattern.compile("&#[a-fA-F0-9]{6}");
		if (configOptions.isMetricsEnabled())
			new Metrics(this, 10233);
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
		return this.rewardHandler;
	}

	public VaultHook getVaultHook() {
		return this.vaultHook;
	}

    public String format(Player player, LangConfig.Lang lang) {

        return this.format(player, this.langConfiguration.getConfiguration().getString(lang.getPath()));
    }

	/**
	 * Placeholders are applied only when the hook is enabled and a player is given. Color
	 * formatting runs in both cases.
	 */
	public String format(Player player, String message) {
		
		boolean isPlaceholersEnabled = this.configOptions.isPlaceholderHookEnabled(), isPlayerExists = (player != null);
		
	    if (isPlaceholersEnabled && isPlayerExists)
	    	return format(PlaceholderAPI.setPlaceholders(player, message));
	    
	    return format(message);
	  }
    
    public String format(LangConfig.Lang lang) {
		
        return this.format(this.langConfiguration.getConfiguration().getString(lang.getPath()));
}
    
	  /**
	   * Hex codes are replaced before the &-code translation, which never turns "&#" into a color.
	   */
	  public String format(String message) {
		    String formattedMessage = message;

		    if (this.configOptions.isAdvancedColorsEnabled()) {
		      if (this.rgbPattern != null) {
		        Matcher matcher = this.rgbPattern.matcher(formattedMessage);

		        // Replace each "&#rrggbb" code with its hex chat color, rescanning after every replacement
		        while (matcher.find()) {
		          String matchedString = formattedMessage.substring(matcher.start(), matcher.end());
		          // Drops the leading "&", so "&#ff8800" becomes "#ff8800", the form ChatColor.of
		          // takes.
		          String hexColorValue = matchedString.substring(1);
		          ChatColor hexChatColor = ChatColor.of(hexColorValue);
		          // Replaces every occurrence of this exact code in one pass.
		          formattedMessage = formattedMessage.replace(matchedString, String.valueOf(hexChatColor));

		          // A new matcher is needed because the old one is bound to the previous string.
		          matcher = this.rgbPattern.matcher(formattedMessage);
		        }
		      }

		    }

		    return ChatColor.translateAlternateColorCodes('&', formattedMessage);
		  }
}
