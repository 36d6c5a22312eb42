// Stand-in for the Bukkit API's BukkitRunnable: the stand-in server runs it on its tick clock.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    /** Runs the task first after delay ticks, then every period ticks. */
    public void runTaskTimer(Plugin plugin, long delay, long period) {
        Bukkit.getServer().runTaskTimer(this, delay, period);
    }
}
