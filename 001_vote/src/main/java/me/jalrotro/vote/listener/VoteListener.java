package me.jalrotro.vote.listener;

import com.vexsoftware.votifier.model.VotifierEvent;

import me.jalrotro.vote.VoteMaster;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class VoteListener implements Listener {

    private final VoteMaster plugin;

    public VoteListener(VoteMaster plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onVotifierEvent(VotifierEvent e) {
        plugin.getLogger().info("VOTE RECIEVED!");
        // Looked up by name, so a player renamed since voting resolves to a different or unknown
        // account.
        OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(e.getVote().getUsername());
        // Rewards run only for voters online now; offline voters get nothing here.
        if (offlinePlayer.isOnline()) {
            plugin.getRewardHandler().execute(offlinePlayer.getPlayer(), e.getVote());
        } else {
            // Logs only names the server has never seen; offline known players are dropped without
            // a message.
            if (!offlinePlayer.hasPlayedBefore()) {
                plugin.getLogger().warning("Player with username \"" + offlinePlayer.getName() + "\" not found, dismissing vote.");
            }
        }
    }

}
