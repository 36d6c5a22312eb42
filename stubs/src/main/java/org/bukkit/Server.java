// Stand-in for a Minecraft server running Bukkit plug-ins. It is no game server: it loads plug-ins,
// keeps the players who join and leave, runs a tick clock (20 ticks a second), a console and an
// economy registered under Vault's Economy, and prints on the console what players are sent.
// "java -jar server.jar <plug-in jar>..." loads and enables the jars in the current folder, then
// reads console lines from standard input until "stop" or the input's end (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.vexsoftware.votifier.model.Vote;
import com.vexsoftware.votifier.model.VotifierEvent;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private static final PrintStream OUT = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);

    private final File folder;
    private final List<String> output = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final Map<UUID, Player> players = new LinkedHashMap<>();
    private final World world = new World("world");
    private final List<Task> tasks = new ArrayList<>();
    private long tick;

    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            print(message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };

    private static final class Task {
        private final Runnable runnable;
        private final long period;
        private long nextTick;

        private Task(Runnable runnable, long nextTick, long period) {
            this.runnable = runnable;
            this.nextTick = nextTick;
            this.period = period;
        }
    }

    /** A server whose plug-ins keep their data in folder/plugins. */
    public Server(File folder) {
        this.folder = folder;
        Bukkit.server = this;
        servicesManager.register(Economy.class, new MemoryEconomy());
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        for (String jar : args) {
            server.load(new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, Server.class.getClassLoader()));
        }
        server.enable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                server.run(line);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        server.disable();
        System.exit(0);
    }

    /** Loads the plug-in whose plugin.yml the class loader holds. */
    public JavaPlugin load(ClassLoader loader) throws ReflectiveOperationException {
        return pluginManager.loadPlugin(loader);
    }

    public void enable() {
        pluginManager.getPlugins().forEach(plugin -> plugin.setEnabled(true));
    }

    public void disable() {
        pluginManager.getPlugins().forEach(plugin -> plugin.setEnabled(false));
    }

    /**
     * Runs one console line: "join NAME [PERMISSION...]", "quit NAME", "vote NAME", "wait SECONDS",
     * "NAME: COMMAND [ARGS...]" for a player's command, or else a console command. Gives the lines
     * it printed.
     */
    public List<String> run(String line) {
        int start = output.size();
        String[] words = line.trim().split(" +");
        if (words[0].isEmpty()) {
            return List.of();
        }
        switch (words[0]) {
            case "join" -> {
                Player player = players.computeIfAbsent(new OfflinePlayer(words[1]).getUniqueId(), uuid -> new Player(words[1], world));
                player.setOnline(new HashSet<>(Arrays.asList(words).subList(2, words.length)));
                pluginManager.callEvent(new PlayerJoinEvent(player));
            }
            case "quit" -> onlinePlayer(words[1]).setOnline(null);
            case "vote" -> pluginManager.callEvent(new VotifierEvent(new Vote(words[1])));
            case "wait" -> advance(Long.parseLong(words[1]) * 20);
            default -> {
                if (words[0].endsWith(":")) {
                    dispatchCommand(onlinePlayer(words[0].substring(0, words[0].length() - 1)), line.substring(line.indexOf(':') + 1));
                } else {
                    dispatchCommand(console, line);
                }
            }
        }
        return new ArrayList<>(output.subList(start, output.size()));
    }

    /** Runs the scheduled tasks that fall due in the next ticks. */
    public void advance(long ticks) {
        for (long i = 0; i < ticks; i++) {
            tick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (task.nextTick == tick) {
                    task.nextTick += task.period;
                    task.runnable.run();
                }
            }
        }
    }

    public void runTaskTimer(Runnable runnable, long delay, long period) {
        tasks.add(new Task(runnable, tick + Math.max(1, delay), Math.max(1, period)));
    }

    /** Prints a console line and keeps it in getOutput(). */
    public void print(String line) {
        output.add(line);
        OUT.println(line);
    }

    public List<String> getOutput() {
        return output;
    }

    public File getPluginsFolder() {
        return new File(folder, "plugins");
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values().stream().filter(Player::isOnline).toList();
    }

    /** The player who has joined under that name, else one who has never played. */
    public OfflinePlayer getOfflinePlayer(String name) {
        OfflinePlayer player = new OfflinePlayer(name);
        return players.containsKey(player.getUniqueId()) ? players.get(player.getUniqueId()) : player;
    }

    /** The player who has joined with that UUID, else one with no name who has never played. */
    public OfflinePlayer getOfflinePlayer(UUID uuid) {
        return players.containsKey(uuid) ? players.get(uuid) : new OfflinePlayer(null, uuid);
    }

    public void broadcastMessage(String message) {
        getOnlinePlayers().forEach(player -> player.sendMessage(message));
        console.sendMessage(message);
    }

    /**
     * Runs a plug-in's command, with or without a leading "/"; any other line gets "Unknown
     * command: " with the line.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().replaceFirst("^/", "").split(" +");
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            PluginCommand command = plugin.getCommand(words[0]);
            if (command != null) {
                return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
        sender.sendMessage("Unknown command: " + commandLine.trim());
        return false;
    }

    private Player onlinePlayer(String name) {
        Player player = getOfflinePlayer(name).getPlayer();
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    /** The server's economy: balances in memory from 0; a withdrawal past the balance fails. */
    private final class MemoryEconomy implements Economy {

        private final Map<UUID, Double> balances = new HashMap<>();

        @Override
        public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
            return change(player, amount);
        }

        @Override
        public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
            return change(player, -amount);
        }

        private EconomyResponse change(OfflinePlayer player, double amount) {
            double balance = balances.getOrDefault(player.getUniqueId(), 0.0) + amount;
            if (balance < 0) {
                return new EconomyResponse(false);
            }
            balances.put(player.getUniqueId(), balance);
            print("[Economy] " + player.getName() + " has " + balance);
            return new EconomyResponse(true);
        }
    }
}
