// Stand-in for the Bukkit API's Player: a player who has joined the stand-in server. What it is
// sent, and the sounds played to it, are printed on the console.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends OfflinePlayer implements CommandSender {

    private final World world;
    private Set<String> permissions = Set.of();
    private boolean online;

    public Player(String name, World world) {
        super(name);
        this.world = world;
    }

    /** Puts the player online with the given permissions, or takes them off line with null. */
    public void setOnline(Set<String> permissions) {
        this.online = permissions != null;
        this.permissions = online ? permissions : Set.of();
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public boolean hasPlayedBefore() {
        return true;
    }

    @Override
    public Player getPlayer() {
        return online ? this : null;
    }

    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print("[" + getName() + "] " + message);
    }

    public Location getLocation() {
        return new Location(world, 0, 64, 0);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Bukkit.getServer().print("[" + getName() + "] sound " + sound);
    }
}
