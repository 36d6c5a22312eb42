/*
 * Holds a named reward with a priority, a permission and a list of actions; execute passes the
 * same player and vote to each action.
 */
package me.jalrotro.vote.reward;

import com.vexsoftware.votifier.model.Vote;

import java.util.List;

import me.jalrotro.vote.reward.action.Action;

import org.bukkit.entity.Player;

public class Reward {

    private String name;
    private int priority;
    private String permission;
    private List<Action> actions;

    public Reward(String name, int priority, String permission, List<Action> actions) {
        this.name = name;
        this.priority = priority;
        this.permission = permission;
        this.actions = actions;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public String getPermission() {
        return permission;
    }

    public List<Action> getActions() {
        return actions;
    }

    /**
     * Actions run on the calling thread, and an exception thrown by one stops the rest from
     * running.
     */
    public void execute(Player player, Vote vote) {
        actions.stream().forEach(action -> action.execute(player, vote));
    }

}
