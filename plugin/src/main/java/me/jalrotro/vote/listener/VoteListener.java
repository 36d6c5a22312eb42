/*
 * Turns a Votifier vote into a reward: the voter's username is resolved to a UUID through
 * MojangAPI, the player is fetched by that UUID, and the plugin's reward handler runs only when
 * that player is online.
 */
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

        // Any exception from either lookup, such as an unknown username, drops the vote after a
        // warning.
        try {
            MojangAPI.getProfile(e.getVote().getUsername());
            voterId = MojangAPI.getUUID(e.getVote().getUsername());
        } catch (Exception exception) {
            plugin.getLogger().warning("Username not found; Purging vote.");
            return;
        }

        plugin.getLogger().info("VOTE RECIEVED!");
        // Looked up by UUID, so a player renamed since voting is still found.
        OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(voterId);
        if (offlinePlayer.isOnline()) {
            plugin.getRewardHandler().execute(offlinePlayer.getPlayer(), e.getVote());
        } else {
            if (!offlinePlayer.hasPlayedBefore()) {
                plugin.getLogger().warning("Player with username \"" + offlinePlayer.getName() + "\" not found, dismissing vote.");
            }
        }
    }

}
