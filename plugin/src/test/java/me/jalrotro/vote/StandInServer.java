package me.jalrotro.vote;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;

/**
 * Starts the stand-in server in a folder with the plug-in from the test classpath, as it loads a
 * plug-in jar.
 */
public final class StandInServer {

    private StandInServer() {
    }

    public static VoteMaster start(Path folder) throws Exception {
        Server server = new Server(folder.toFile());
        VoteMaster plugin = (VoteMaster) server.load(StandInServer.class.getClassLoader());
        server.enable();
        return plugin;
    }

    /** Starts with the default config.yml, in which target is replaced first. */
    public static VoteMaster start(Path folder, String target, String replacement) throws Exception {
        Path config = folder.resolve("plugins/VoteMaster/config.yml");
        Files.createDirectories(config.getParent());
        try (InputStream in = StandInServer.class.getResourceAsStream("/config.yml")) {
            Files.writeString(config, new String(in.readAllBytes(), StandardCharsets.UTF_8).replace(target, replacement));
        }
        return start(folder);
    }
}
