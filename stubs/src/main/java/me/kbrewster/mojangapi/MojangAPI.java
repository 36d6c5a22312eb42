// Stand-in for a Mojang API client: a name that Mojang accepts resolves to the UUID an offline-mode
// server gives it; any other name has no profile.
package me.kbrewster.mojangapi;

import java.io.IOException;
import java.util.UUID;

import org.bukkit.OfflinePlayer;

public final class MojangAPI {

    private MojangAPI() {
    }

    /** The profile's name; throws when there is no profile for the name. */
    public static String getProfile(String name) throws IOException {
        if (name == null || !name.matches("[A-Za-z0-9_]{3,16}")) {
            throw new IOException("No profile for name " + name);
        }
        return name;
    }

    public static UUID getUUID(String name) throws IOException {
        return new OfflinePlayer(getProfile(name)).getUniqueId();
    }
}
