package me.jalrotro.vote.handler;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.vexsoftware.votifier.model.Vote;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import me.jalrotro.vote.VoteMaster;
import me.jalrotro.vote.config.api.PluginConfiguration;
import me.jalrotro.vote.reward.Reward;
import me.jalrotro.vote.reward.action.Action;
import me.jalrotro.vote.reward.action.ActionType;
import me.jalrotro.vote.reward.action.ActionValue;
import me.jalrotro.vote.reward.action.ActionValueType;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Holds rewards from the files in the "rewards" folder that config.yml names under "Rewards". Each
 * vote runs at most one of them.
 */
public class RewardHandler {
    private VoteMaster plugin;
    private List<Reward> rewards;

    public RewardHandler(VoteMaster plugin) {
        this.plugin = plugin;
        this.rewards = Lists.newArrayList();

        load();
    }

    private void load() {
        FileConfiguration pluginConfig = plugin.getPluginConfiguration().getConfiguration();

        File rewardsDataFolder = new File(plugin.getDataFolder(), "rewards");
        // Only files named in this list are loaded; any other file in the folder is ignored.
        List<String> rewardsFiles = pluginConfig.getStringList("Rewards");

        if (!rewardsDataFolder.exists()) {
            rewardsDataFolder.mkdir();
        }

        // The example is only written into an empty folder. It is loaded only if "example.yml" is
        // also named in the list.
        if (rewardsDataFolder.listFiles().length == 0) {
            PluginConfiguration exampleRewardsConfig  = new PluginConfiguration(plugin, plugin.getDataFolder(), "example.yml", true);

            exampleRewardsConfig.getFile().renameTo(new File(rewardsDataFolder, "example.yml"));
        }

        rewardsFiles.forEach(fileName -> {
            PluginConfiguration rewardsPluginConfiguration  = new PluginConfiguration(plugin, rewardsDataFolder, fileName, false);
            FileConfiguration rewardsConfig = rewardsPluginConfiguration.getConfiguration();

            Set<Action> actions = Sets.newHashSet();

            // Populate action set for easy access during reward creation
            rewardsConfig.getConfigurationSection("Actions").getKeys(false).forEach(actionName -> {
                // Actions are keyed by their section name, and each reward that names an action
                // shares the same instance.
                actions.add(getActionFromConfig(rewardsConfig.getConfigurationSection("Actions." + actionName)));
            });

            // Loop through rewards & add to rewards list.
            rewardsConfig.getConfigurationSection("Rewards").getKeys(false).forEach(rewardName -> {
                ConfigurationSection rewardSection = rewardsConfig.getConfigurationSection("Rewards." + rewardName);
                String permission = rewardSection.getString("Permission");
                // A missing Priority reads as 0.
                int priority = rewardSection.getInt("Priority");
                List<Action> rewardActions = Lists.newArrayList();

                rewardSection.getStringList("Actions").forEach(actionName -> {
                    // An unknown action name adds nothing. A name listed twice adds the action
                    // twice.
                    actions.stream().filter(action -> action.getName().equals(actionName)).forEach(action -> rewardActions.add(action));
                });

                rewards.add(new Reward(rewardName, priority, permission, rewardActions));
            });
        });
    }

    /**
     * Clearing first drops rewards from files that were removed from the list.
     */
    public void reload() {
        rewards.clear();
        load();
    }

    /**
     * Runs only the reward with the lowest priority value the player has permission for. With vip
     * at 1 and default at 5, vip runs. On equal priorities, put keeps the reward loaded last.
     * Without a match, nothing runs.
     */
    public void execute(Player player, Vote vote) {
        List<Reward> eligibleRewards = Lists.newArrayList();
        TreeMap<Integer, Reward> sortedRewards = Maps.newTreeMap();

        // Loop through rewards and find qualified rewards for player.
        rewards.stream().filter(reward -> player.hasPermission(reward.getPermission())).forEach(eligibleRewards::add);

        eligibleRewards.forEach(reward -> {
            Reward reward1 = sortedRewards.put(reward.getPriority(), reward);
        });

        if (sortedRewards.isEmpty()) {
            return;
        }

        // The reward with the lowest priority value is executed.
        sortedRewards.firstEntry().getValue().execute(player, vote);
    }

    private Action getActionFromConfig(ConfigurationSection section) {
        // Type must match an ActionType constant exactly, or valueOf throws and the load stops.
        ActionType actionType = ActionType.valueOf(section.getString("Type"));
        ActionValueType actionValueType = actionType.getActionValueType();
        ActionValue actionValue = new ActionValue();

        // Value is read as the type requires; a missing value reads as 0, 0.0 or null.
        switch (actionValueType) {
            case STRING:
                actionValue.setStringValue(section.getString("Value"));
                break;
            case INTEGER:
                actionValue.setIntegerValue(section.getInt("Value"));
                break;
            case DOUBLE:
                actionValue.setDoubleValue(section.getDouble("Value"));
                break;
        }

        try {
            // The class needs a public (VoteMaster, String, ActionValue) constructor. The section
            // name passed here is the name rewards match on.
            Class<?> actionClass = Class.forName(actionType.getClassLocation());
            Constructor<?> actionConstructor = actionClass.getConstructor(VoteMaster.class, String.class, ActionValue.class);
            Object action = actionConstructor.newInstance(plugin, section.getName(), actionValue);
            return (Action) action;
        } catch (InstantiationException | IllegalAccessException | ClassNotFoundException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }

        return null;
    }
}
