package me.jalrotro.vote.command;

import me.jalrotro.vote.VoteMaster;
import me.jalrotro.vote.config.LangConfig;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VoteAdminCommand implements CommandExecutor {

    private VoteMaster plugin;

    /**
     * Only keeps the plugin: PluginConfig builds this before the options and lang files are read.
     */
    public VoteAdminCommand(VoteMaster plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The console is no player, so its messages get colours only.
        Player player = sender instanceof Player ? (Player) sender : null;

        if (!sender.hasPermission("votemaster.command.voteadmin")) {
            sender.sendMessage(plugin.format(player, LangConfig.Lang.NO_PERMISSION));
            return true;
        }

        if (args.length == 0) {
            sender.sendMessage(plugin.format(player, LangConfig.Lang.PROVIDE_ARGUMENTS));
            return true;
        }

        if (!args[0].equalsIgnoreCase("reload")) {
            sender.sendMessage(plugin.format(player, LangConfig.Lang.INVALID_ARGUMENTS));
            return true;
        }

        // The config and lang files are read first, so the reward files reloaded are the ones
        // the new "Rewards" list names.
        plugin.getPluginConfiguration().reload();
        plugin.getLangConfiguration().reload();
        plugin.getRewardHandler().reload();
        sender.sendMessage(plugin.format(player, LangConfig.Lang.RELOADED));
        return true;
    }
}
