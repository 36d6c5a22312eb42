/*
 * Builds the plugin's listeners and command executors once, in the constructor, so that
 * VoteMaster.onEnable can register them with Bukkit. Each is given the plugin instance.
 */
package me.jalrotro.vote.config;

import com.google.common.collect.Maps;

import java.util.HashMap;

import me.jalrotro.vote.VoteMaster;
import me.jalrotro.vote.command.VoteAdminCommand;
import me.jalrotro.vote.command.VoteCommand;
import me.jalrotro.vote.listener.PlayerJoinListener;
import me.jalrotro.vote.listener.VoteListener;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.TabCompleter;
import org.bukkit.event.Listener;

public class PluginConfig {

    private VoteMaster plugin;
    private Listener[] pluginListeners;
    private HashMap<String, CommandExecutor> pluginCommands;
    private HashMap<String, TabCompleter> pluginTabCommands;

    public PluginConfig(VoteMaster plugin) {
        this.plugin = plugin;

        this.pluginCommands = Maps.newHashMap();
        this.pluginTabCommands = Maps.newHashMap();

        // These are built while onEnable is still running, before configOptions, langConfig,
        // rewardHandler and reminderTask are set. During construction, those getters on the plugin
        // still return null.
        this.pluginListeners = new Listener[] {
                new VoteListener(plugin),
                new PlayerJoinListener(plugin)
        };

        // The keys are passed to getCommand in onEnable, so each must name a command the plugin
        // declares.
        pluginCommands.put("vote", new VoteCommand(plugin));
        pluginCommands.put("voteadmin", new VoteAdminCommand(plugin));

    }

    public Listener[] getPluginListeners() {
        return pluginListeners;
    }

    public HashMap<String, CommandExecutor> getPluginCommands() {
        return pluginCommands;
    }

    public HashMap<String, TabCompleter> getPluginTabCommands() {
        return pluginTabCommands;
    }
}
