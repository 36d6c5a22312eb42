/*
 * Sends votes through the server and checks what VoteListener and RewardHandler do with them. Only
 * the lowest-priority permitted reward runs, with its actions in the listed order. Votes for names
 * without a profile, for names never seen before and for players who are offline give no reward.
 */
package me.jalrotro.vote.listener;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import me.jalrotro.vote.StandInServer;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VoteListenerTest {

    private static final String RECEIVED = "[INFO] [VoteMaster] VOTE RECIEVED!";

    @TempDir
    Path folder;

    private Server server;

    @BeforeEach
    void start() throws Exception {
        server = StandInServer.start(folder).getServer();
    }

    @Test
    void aVoteRunsOnlyTheLowestPriorityRewardWithItsActionsInListedOrder() {
        // Alex holds both reward permissions, so both rewards are eligible, but the output shows
        // the actions of only one of them.
        server.run("join Alex votemaster.reward.vip votemaster.reward.default");

        // The §x§F§F§A§A§0§0 run is how a hex colour from format prints. The broadcast appears
        // once for Alex and once on the console.
        assertEquals(List.of(
                RECEIVED,
                "[Alex] §aThanks for voting, Alex!",
                "[Alex] §x§F§F§A§A§0§0Alex §evoted for the server!",
                "§x§F§F§A§A§0§0Alex §evoted for the server!",
                "[Economy] Alex has 100.0",
                "Unknown command: give Alex diamond 1",
                "[Alex] sound ENTITY_PLAYER_LEVELUP",
                "[world] particle HEART x10 at 0.0 65.0 0.0"), server.run("vote Alex"));
    }

    @Test
    void economyRemoveWithdrawsAndReportsAWithdrawalPastTheBalance() {
        server.run("join Bob votemaster.reward.default");
        // Bob's new account has no balance, so the default reward's withdrawal fails and an error
        // line is printed.
        assertEquals(List.of(
                RECEIVED,
                "[Bob] §aThanks for voting, Bob!",
                "Error: An error occurred whilst withdrawing from a player's account!"), server.run("vote Bob"));

        // Rejoining changes Bob's permissions: the vip vote deposits 100, and the next default
        // vote withdraws 10 of it, leaving 90.
        server.run("quit Bob");
        server.run("join Bob votemaster.reward.vip");
        server.run("vote Bob");
        server.run("quit Bob");
        server.run("join Bob votemaster.reward.default");
        assertTrue(server.run("vote Bob").contains("[Economy] Bob has 90.0"));
    }

    @Test
    void votesForUnknownOrOfflinePlayersGiveNoReward() {
        // A name that fails the profile lookup is dropped before the receipt is logged.
        assertEquals(List.of("[WARNING] [VoteMaster] Username not found; Purging vote."), server.run("vote no-such-name!"));

        // Steve resolves to a UUID but has never joined, so the receipt is logged and then the
        // not-found warning.
        List<String> neverSeen = server.run("vote Steve");
        assertEquals(2, neverSeen.size());
        assertTrue(neverSeen.get(1).startsWith("[WARNING] [VoteMaster] Player with username"));

        // Alex has played before but is now offline, so only the receipt is logged, with no
        // warning.
        server.run("join Alex votemaster.reward.vip");
        server.run("quit Alex");
        assertEquals(List.of(RECEIVED), server.run("vote Alex"));
    }
}
