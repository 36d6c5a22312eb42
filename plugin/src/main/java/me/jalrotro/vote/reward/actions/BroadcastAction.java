/*
 * Reward step that sends one message to the whole server, using the configured string after
 * plugin.format has applied it to the voting player.
 */
package me.jalrotro.vote.reward.actions;

import com.vexsoftware.votifier.model.Vote;

import me.jalrotro.vote.VoteMaster;
import me.jalrotro.vote.reward.action.Action;
import me.jalrotro.vote.reward.action.ActionType;
import me.jalrotro.vote.reward.action.ActionValue;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class BroadcastAction extends Action {

    public BroadcastAction(VoteMaster plugin, String name, ActionValue actionValue) {
        super(plugin, name, ActionType.BROADCAST, actionValue);
    }

    @Override
    public void execute(Player player, Vote vote) {
        // The voter is passed to format even though everyone receives the same resulting text.
        Bukkit.broadcastMessage(plugin.format(player, getActionValue().getStringValue()));
    }
}
