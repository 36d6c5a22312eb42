package me.jalrotro.vote.tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.jalrotro.vote.VoteMaster;
import me.jalrotro.vote.config.ConfigOptions;
import me.jalrotro.vote.config.LangConfig;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

public class ReminderTask extends BukkitRunnable {
    private VoteMaster plugin;
    private ConfigOptions.ReminderType reminderType;

    private HashMap<UUID, Integer> individualReminders;

    public ReminderTask(VoteMaster plugin) {
        this.plugin = plugin;
        // The reminder type is read once here, so it stays fixed for this task's lifetime.
        this.reminderType = plugin.getConfigOptions().getReinderType();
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
                // Individual reminders are iterated but nothing is sent yet
                for (Map.Entry<UUID, Integer> entry : individualReminders.entrySet()) {
                }
                break;
            }

            // Any other reminder type sends nothing.
            default:
                break;
        }

    }
}
