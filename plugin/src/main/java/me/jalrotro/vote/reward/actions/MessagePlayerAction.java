/*
 * Reward step that sends the configured text, formatted by the plugin for that player, to the
 * voter alone.
 */
package me.jalrotro.vote.reward.actions;

import com.vexsoftware.votifier.model.Vote;

import me.jalrotro.vote.VoteMaster;
import me.jalrotro.vote.reward.action.Action;
import me.jalrotro.vote.reward.action.ActionType;
import me.jalrotro.vote.reward.action.ActionValue;

import org.bukkit.entity.Player;

public class MessagePlayerAction extends Action {

    public MessagePlayerAction(VoteMaster plugin, String name, ActionValue actionValue) {
        super(plugin, name, ActionType.MESSAGE_PLAYER, actionValue);
    }

    @Override
    public void execute(Player player, Vote vote) {
        // Unlike BroadcastAction, only this player sees the message.
        player.sendMessage(plugin.format(player, getActionValue().getStringValue()));
    }
}
