/*
 * Enables the plugin on a fresh temporary server folder and checks what enable leaves behind: the
 * files it writes, its console output, its first command replies, and the order in which format
 * applies hex and ampersand colours.
 */
package me.jalrotro.vote;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VoteMasterTest {

    @TempDir
    Path folder;

    // The default config.yml has Options.Hooks.RGB on, so this also enables with it on.
    @Test
    void enablingOnAnEmptyFolderWritesTheDefaultFilesAndStartsEverything() throws Exception {
        Server server = StandInServer.start(folder).getServer();
        Path data = folder.resolve("plugins/VoteMaster");

        assertTrue(Files.isRegularFile(data.resolve("config.yml")));
        assertTrue(Files.isRegularFile(data.resolve("lang.yml")));
        // example.yml is saved into the data folder first and then renamed into rewards, so the
        // next line checks that no copy is left at the top level.
        assertTrue(Files.isRegularFile(data.resolve("rewards/example.yml")));
        assertFalse(Files.exists(data.resolve("example.yml")));
        assertTrue(Files.isRegularFile(folder.resolve("plugins/bStats/config.yml")));
        // The count of 2 is the rewards loaded from example.yml, and the § codes come from
        // translating &e&l.
        assertEquals(List.of("§e§lRegistered Rewards: 2"), server.getOutput());
        // The console is not a player, so /vote answers it with the players-only message.
        assertEquals(List.of("§cOnly players can use this command."), server.run("/vote"));
        assertEquals(List.of("§cPlease provide an argument: /voteadmin reload"), server.run("voteadmin"));
    }

    @Test
    void formatTurnsHexCodesIntoColoursBeforeTheAmpersandCodes() throws Exception {
        VoteMaster plugin = StandInServer.start(folder);

        // format turns "&#FF0000" into its hex colour before translating "&a" to green, and the
        // text between the codes is left unchanged.
        assertEquals(ChatColor.of("#FF0000") + "Hi " + ChatColor.GREEN + "X", plugin.format("&#FF0000Hi &aX"));
    }
}
