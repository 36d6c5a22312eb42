// Stand-in for the Bukkit API's TabCompleter: the plug-in registers none, so it has no members.
package org.bukkit.command;

public interface TabCompleter {
}
