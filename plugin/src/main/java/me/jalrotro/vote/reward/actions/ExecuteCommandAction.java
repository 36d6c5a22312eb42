/*
 * Reward step that runs the configured command text as the console, after plugin.format has filled
 * it in for the voting player.
 */
package me.jalrotro.vote.reward.actions;

import com.vexsoftware.votifier.model.Vote;

import me.jalrotro.vote.VoteMaster;
import me.jalrotro.vote.reward.action.Action;
import me.jalrotro.vote.reward.action.ActionType;
import me.jalrotro.vote.reward.action.ActionValue;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ExecuteCommandAction extends Action {

    public ExecuteCommandAction(VoteMaster plugin, String name, ActionValue actionValue) {
        super(plugin, name, ActionType.EXECUTE_COMMAND, actionValue);
    }

    @Override
    public void execute(Player player, Vote vote) {
        // Sending as the console means the command is not limited by the voter's own permissions.
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), plugin.format(player, getActionValue().getStringValue()));
    }
}
