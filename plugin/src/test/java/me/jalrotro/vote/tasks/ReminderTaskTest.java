/*
 * Checks the reminder timing: the first run comes right after enable and each later run after the
 * configured delay, in both GLOBAL and INDIVIDUAL modes.
 */
package me.jalrotro.vote.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import me.jalrotro.vote.StandInServer;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReminderTaskTest {

    private static final String REMINDER = "§eDon't forget to vote for the server with §6/vote§e!";

    @TempDir
    Path folder;

    @Test
    void globalRemindersReachEveryOnlinePlayerAtEachRun() throws Exception {
        Server server = StandInServer.start(folder).getServer();
        server.run("join Alex");
        server.run("join Bob");

        assertEquals(List.of("[Alex] " + REMINDER, "[Bob] " + REMINDER), server.run("wait 1"));
        assertEquals(List.of("[Alex] " + REMINDER, "[Bob] " + REMINDER), server.run("wait 300"));
    }

    @Test
    void individualRemindersSkipTheFirstRunAfterJoiningAndDropPlayersWhoLeft() throws Exception {
        // Replacing the Type line in config.yml before enable switches the reminders to INDIVIDUAL
        // mode.
        Server server = StandInServer.start(folder, "Type: GLOBAL", "Type: INDIVIDUAL").getServer();
        server.run("join Alex");

        // Alex joined before the first run but is not reminded by it. At the next run Alex is
        // reminded and Bob, who joined after that first run, is skipped.
        assertEquals(List.of(), server.run("wait 1"));
        server.run("join Bob");
        assertEquals(List.of("[Alex] " + REMINDER), server.run("wait 300"));
        server.run("quit Alex");
        // After Alex quits, only Bob, who is now past his first run, is reminded.
        assertEquals(List.of("[Bob] " + REMINDER), server.run("wait 300"));
    }
}
