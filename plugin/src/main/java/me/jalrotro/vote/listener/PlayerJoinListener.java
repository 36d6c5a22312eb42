/*
 * Hands each joining player to the plugin's reminder task by calling its addPlayer on every join
 * event.
 */
package me.jalrotro.vote.listener;

import me.jalrotro.vote.VoteMaster;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {

    private final VoteMaster plugin;

    public PlayerJoinListener(VoteMaster plugin) {
        this.plugin = plugin;
    }

    /**
     * MONITOR priority runs after all other handlers, so the player is added once the join has
     * been processed by them.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerJoin(PlayerJoinEvent e) {
        plugin.getReminderTask().addPlayer(e.getPlayer());
    }

}
