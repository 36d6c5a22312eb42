/*
 * Turns lang.yml entries into display text by reading the raw value at each Lang key's path and
 * passing it through VoteMaster.format, which applies hex and &-color codes. List entries are
 * formatted line by line, either without a player or with one so placeholders can be filled.
 * getFormattedStringFromList joins formatted lines into one string.
 */
package me.jalrotro.vote.config;

import com.google.common.collect.Lists;

import java.util.List;

import me.jalrotro.vote.VoteMaster;
import me.jalrotro.vote.config.api.PluginConfiguration;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class LangConfig {

    private VoteMaster plugin;
    private PluginConfiguration langConfig;

    public LangConfig(VoteMaster plugin) {
        this.plugin = plugin;
        this.langConfig = plugin.getLangConfiguration();
    }

    public String getLangString(Lang lang) {
        return plugin.format(lang);
    }

    public String getLangInteger(Lang lang) {
        // getInt gives 0 when the path is missing or not a number, so the result is then "0".
        return plugin.format(String.valueOf(langConfig.getConfiguration().getInt(lang.getPath())));
    }

    public String getFormattedStringFromList(Lang lang) {
        List<String> formattedMessage = getFormattedStringList(lang);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < formattedMessage.size(); i++) {
            String line = formattedMessage.get(i);
            // Every line ends with a reset so its colors do not carry into the next line, and each
            // line but the last also gets a newline. For lines A and B the result is A, RESET,
            // newline, B, RESET.
            String endOfLine = (i + 1) == formattedMessage.size() ? String.valueOf(ChatColor.RESET) : ChatColor.RESET + "\n";
            builder.append(line + endOfLine);
        }
        return builder.toString();
    }

    public List<String> getFormattedStringList(Lang lang) {
        // Bukkit's getStringList returns an empty list for a missing path, so the result is then
        // empty rather than null.
        List<String> unformatted = langConfig.getConfiguration().getStringList(lang.getPath());
        List<String> formatted = Lists.newArrayList();
        unformatted.forEach(line ->  {
            formatted.add(plugin.format(line));
        });
        return formatted;
    }

    public List<String> getFormattedStringLine(Player player, Lang lang) {
        List<String> unformatted = langConfig.getConfiguration().getStringList(lang.getPath());

        List<String> formatted = Lists.newArrayList();

        unformatted.forEach(line ->  {
            // The player may be null; format then skips placeholder replacement and applies only
            // colors.
            formatted.add(plugin.format(player, line));
        });
        return formatted;
    }

    public enum Lang {
        NO_PERMISSION("No-Permission"),
        PLAYER_ONLY("Players-Only"),
        PROVIDE_ARGUMENTS("Provide-Arguments"),
        INVALID_ARGUMENTS("Invalid-Arguments"),
        RELOADED("Reloaded"),
        REMINDER("Reminder"),
        VOTE_MESSAGE("Vote-Message");

        /**
         * The top-level key in lang.yml that this constant reads.
         */
        private String path;

        Lang(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }
}
