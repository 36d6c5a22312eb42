// Stand-in for the Bukkit API's OfflinePlayer: a player by name and UUID, who may never have played.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.entity.Player;

public class OfflinePlayer {

    private final String name;
    private final UUID uniqueId;

    public OfflinePlayer(String name, UUID uniqueId) {
        this.name = name;
        this.uniqueId = uniqueId;
    }

    /** The UUID an offline-mode server gives a name. */
    public OfflinePlayer(String name) {
        this(name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public boolean isOnline() {
        return false;
    }

    public boolean hasPlayedBefore() {
        return false;
    }

    public Player getPlayer() {
        return null;
    }
}
