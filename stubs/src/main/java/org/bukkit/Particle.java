// Stand-in for the Bukkit API's Particle: a few of its constants.
package org.bukkit;

public enum Particle {
    FLAME,
    HEART,
    VILLAGER_HAPPY
}
