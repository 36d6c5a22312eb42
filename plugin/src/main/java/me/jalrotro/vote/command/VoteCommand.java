/*
 * Handles the vote command for players. Non-player senders and players without the vote permission
 * each get a formatted language message. Any other player receives the configured vote message
 * list.
 */
package me.jalrotro.vote.command;

import me.jalrotro.vote.VoteMaster;
import me.jalrotro.vote.config.LangConfig;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VoteCommand implements CommandExecutor {

    private VoteMaster plugin;

    public VoteCommand(VoteMaster plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console senders are answered with the format overload that takes no player, since there
        // is no player to format against. Every branch returns true, so Bukkit never prints the
        // usage text.
        if (!(sender instanceof Player)) {
            sender.sendMessage(plugin.format(LangConfig.Lang.PLAYER_ONLY));
            return true;
        }

        Player player = (Player) sender;

        if (!sender.hasPermission("votemaster.command.vote")) {
            player.sendMessage(plugin.format(player, LangConfig.Lang.NO_PERMISSION));
            return true;
        }

        player.sendMessage(plugin.getLangConfig().getFormattedStringFromList(LangConfig.Lang.VOTE_MESSAGE));
        return true;
    }
}
