/*
 * Abstract base for one reward step: subclasses supply execute and read their configured value
 * through getActionValue, while the name, type and value are fixed at construction.
 */
package me.jalrotro.vote.reward.action;

import com.vexsoftware.votifier.model.Vote;

import me.jalrotro.vote.VoteMaster;

import org.bukkit.entity.Player;

public abstract class Action {

    /**
     * Protected so subclasses can reach plugin services such as format, the config options and the
     * Vault hook.
     */
    protected VoteMaster plugin;

    private String name;
    private ActionType actionType;
    private ActionValue actionValue;

    public Action(VoteMaster plugin, String name, ActionType actionType, ActionValue actionValue) {
        this.plugin = plugin;
        this.actionType = actionType;
        this.name = name;
        this.actionValue = actionValue;
    }

    public String getName() {
        return name;
    }

    public ActionType getActionType() {
        return actionType;
    }

    public ActionValue getActionValue() {
        return actionValue;
    }

    public abstract void execute(Player player, Vote vote);

}
