/*
 * Runs the vote and voteadmin commands on a freshly enabled server, sent both by joined players
 * holding given permissions and by the console. It checks each reply, including a reload after
 * config.yml and lang.yml have been edited on disk.
 */
package me.jalrotro.vote.command;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.jalrotro.vote.StandInServer;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest {

    private static final String NO_PERMISSION = "§cYou do not have permission to do that.";

    @TempDir
    Path folder;

    private Server server;

    @BeforeEach
    void start() throws Exception {
        server = StandInServer.start(folder).getServer();
    }

    @Test
    void voteShowsTheVoteMessageToPlayersWithThePermission() {
        // join takes a name followed by the permissions that player holds, so Bob holds none.
        server.run("join Alex votemaster.command.vote");
        server.run("join Bob");

        // Messages sent to a player are prefixed with the player's name in brackets, and the vote
        // message is two lines joined by a newline.
        assertEquals(List.of("[Alex] §6§lVote for the server§r\n§eVote on the server lists to get rewards!§r"), server.run("Alex: vote"));
        assertEquals(List.of("[Bob] " + NO_PERMISSION), server.run("Bob: vote"));
    }

    @Test
    void voteAdminAnswersAMissingPermissionAndAnUnknownArgument() {
        server.run("join Bob");

        // The permission check comes before the argument check, so Bob is refused even though
        // reload is a valid argument.
        assertEquals(List.of("[Bob] " + NO_PERMISSION), server.run("Bob: voteadmin reload"));
        // The console gets past the permission check, so an argument other than reload reaches the
        // invalid-arguments message.
        assertEquals(List.of("§cUnknown argument. Usage: /voteadmin reload"), server.run("voteadmin foo"));
    }

    @Test
    void voteAdminReloadTakesChangedConfigAndLangFiles() throws Exception {
        Path data = folder.resolve("plugins/VoteMaster");
        // Removing the example.yml entry empties the Rewards list, so nothing is loaded on reload
        // even though the file is still in the rewards folder.
        Files.writeString(data.resolve("config.yml"), Files.readString(data.resolve("config.yml")).replace("  - example.yml", ""));
        Files.writeString(data.resolve("lang.yml"), Files.readString(data.resolve("lang.yml")).replace("VoteMaster has been reloaded.", "Reloaded again."));

        // The reward count from RewardHandler.reload prints first, then the reloaded message,
        // which is read from the edited lang file.
        assertEquals(List.of("§e§lRegistered Rewards: 0", "§aReloaded again."), server.run("voteadmin reload"));
        server.run("join Alex votemaster.reward.vip");
        // With no rewards loaded, a vote from an online player who holds a reward permission only
        // logs its receipt.
        assertEquals(List.of("[INFO] [VoteMaster] VOTE RECIEVED!"), server.run("vote Alex"));
    }
}
