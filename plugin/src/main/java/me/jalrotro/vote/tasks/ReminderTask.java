package me.jalrotro.vote.tasks;

import com.google.common.collect.Maps;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.jalrotro.vote.VoteMaster;
import me.jalrotro.vote.config.ConfigOptions;
import me.jalrotro.vote.config.LangConfig;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class ReminderTask extends BukkitRunnable {
    private VoteMaster plugin;
    private ConfigOptions.ReminderType reminderType;

    private HashMap<UUID, Integer> individualReminders;

    public ReminderTask(VoteMaster plugin) {
        this.plugin = plugin;
        // The reminder type is read once here, so it stays fixed for this task's lifetime.
        this.reminderType = plugin.getConfigOptions().getReminderType();
        this.individualReminders = Maps.newHashMap();
    }

    /**
     * Starts the player's own reminder cycle; the Integer counts the runs since they joined.
     */
    public void addPlayer(Player player) {
        individualReminders.put(player.getUniqueId(), 0);
    }

    @Override
    public void run() {
        switch (reminderType) {
            case GLOBAL: {
                // Every player online at this run gets the REMINDER message, formatted separately
                // for each player.
                Bukkit.getOnlinePlayers().forEach(player ->
                        player.sendMessage(plugin.format(LangConfig.Lang.REMINDER))
                );
                break;
            }

            case INDIVIDUAL: {
                // A player who has left is dropped. The others get the REMINDER message formatted
                // for them, except at the first run after they joined.
                individualReminders.keySet().removeIf(uuid -> Bukkit.getPlayer(uuid) == null);
                for (Map.Entry<UUID, Integer> entry : individualReminders.entrySet()) {
                    Player player = Bukkit.getPlayer(entry.getKey());
                    if (entry.getValue() > 0)
                        player.sendMessage(plugin.format(player, LangConfig.Lang.REMINDER));
                    entry.setValue(entry.getValue() + 1);
                }
                break;
            }

            // Any other reminder type sends nothing.
            default:
                break;
        }

    }
}
