// Stand-in for the Bukkit API's World: particles spawned in it are printed on the console.
package org.bukkit;

public class World {

    private final String name;

    public World(String name) {
        this.name = name;
    }

    public void spawnParticle(Particle particle, Location location, int count) {
        Bukkit.getServer().print("[" + name + "] particle " + particle + " x" + count + " at " + location);
    }
}
