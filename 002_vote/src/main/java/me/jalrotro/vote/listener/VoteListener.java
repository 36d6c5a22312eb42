package me.jalrotro.vote.listener;

import com.vexsoftware.votifier.model.VotifierEvent;

import java.util.UUID;

import me.jalrotro.vote.VoteMaster;
import me.kbrewster.mojangapi.MojangAPI;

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
        UUID voterId;

        // The username is resolved to a UUID through the Mojang API. Any failure, such as an
        // unknown name or a network error, drops the vote.
        try {
            MojangAPI.getProfile(e.getVote().getUsername());
            voterId = MojangAPI.getUUID(e.getVote().getUsername());
        } catch (Exception exception) {
            plugin.getLogger().warning("Username not found; Purging vote.");
            return;
        }

        plugin.getLogger().info("VOTE RECIEVED!");

        OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(voterId);

        // Rewards go only to online voters. Offline voters who have played before get nothing and
        // nothing is logged; a warning is logged only for a voter who has never joined.
        if (offlinePlayer.isOnline()) {
            plugin.getRewardHandler().execute(offlinePlayer.getPlayer(), e.getVote());
        } else if (!offlinePlayer.hasPlayedBefore()) {
            plugin.getLogger().warning("Player with username \"" + offlinePlayer.getName() + "\" not found, dismissing vote.");
        }
    }
}
