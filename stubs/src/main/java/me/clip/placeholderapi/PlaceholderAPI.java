// Stand-in for PlaceholderAPI: fills in the player's name.
package me.clip.placeholderapi;

import org.bukkit.OfflinePlayer;

public final class PlaceholderAPI {

    private PlaceholderAPI() {
    }

    public static String setPlaceholders(OfflinePlayer player, String text) {
        return text.replace("%player_name%", player.getName());
    }
}
