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
import java.util.concurrent.atomic.AtomicInteger;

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
 * Loads rewards from the files listed in the config and, on a vote, runs the single best eligible
 * reward.
 */
public class RewardHandler {

    private VoteMaster plugin;
    private List<Reward> rewards;

    public RewardHandler(VoteMaster plugin) {
        this.plugin = plugin;
        this.rewards = Lists.newArrayList();

        load();
    }

    /**
     * Only files named in config.yml's "Rewards" list are loaded, not every file in the rewards
     * folder.
     */
    private void load() {
        FileConfiguration pluginConfig = plugin.getPluginConfiguration().getConfiguration();
        File rewardsDataFolder = new File(plugin.getDataFolder(), "rewards");

        List<String> rewardsFiles = pluginConfig.getStringList("Rewards");
        // An AtomicInteger is used because the lambdas below cannot reassign a local counter. It
        // counts rewards across all files.
        AtomicInteger rewardCount = new AtomicInteger();

        if (!rewardsDataFolder.exists()) {
            rewardsDataFolder.mkdir();
        }

        // The example file is seeded only into an empty folder, so existing reward files are never
        // replaced. It loads only if it is also listed under "Rewards".
        // When the rewards folder is empty, example.yml is created in the data folder and then
        // moved into it.
        if (rewardsDataFolder.listFiles().length == 0) {
            PluginConfiguration exampleRewardsConfig = new PluginConfiguration(plugin, plugin.getDataFolder(), "example.yml", true);
            exampleRewardsConfig.getFile().renameTo(new File(rewardsDataFolder, "example.yml"));
        }

        rewardsFiles.forEach(fileName -> {
            PluginConfiguration rewardsPluginConfiguration = new PluginConfiguration(plugin, rewardsDataFolder, fileName, false);
            FileConfiguration rewardsConfig = rewardsPluginConfiguration.getConfiguration();

            Set<Action> actions = Sets.newHashSet();
            // Populate action set for easy access during reward creation
            // Actions are keyed by their section name, and each reward that names an action
            // shares the same instance.
            // Every listed file must have both "Actions" and "Rewards" sections. Each key under
            // Actions becomes one Action.
            rewardsConfig.getConfigurationSection("Actions").getKeys(false).forEach(action -> actions.add(getActionFromConfig(rewardsConfig.getConfigurationSection("Actions." + action))));
            // An action whose class cannot be loaded or built comes back null and is dropped, so
            // the rewards naming it load without it.
            actions.remove(null);

            // Loop through rewards & add to rewards list.
            rewardsConfig.getConfigurationSection("Rewards").getKeys(false).forEach(string -> {
                ConfigurationSection section = rewardsConfig.getConfigurationSection("Rewards." + string);
                List<Action> rewardActions = Lists.newArrayList();

                // Reward actions follow the order of the reward's "Actions" list.
                section.getStringList("Actions").forEach(actionName -> {
                    // An unknown action name adds nothing. A name listed twice adds the action
                    // twice.
                    actions.stream().filter(action -> action.getName().equals(actionName)).forEach(action -> rewardActions.add(action));
                });

                rewardCount.getAndIncrement();

                // A missing Priority reads as 0.
                rewards.add(new Reward(string, section.getInt("Priority"), section.getString("Permission"), rewardActions));
            });
        });

        plugin.getServer().getConsoleSender().sendMessage(plugin.format("&e&lRegistered Rewards: " + rewardCount));
    }

    /**
     * Clearing first drops rewards from files that were removed from the list.
     */
    public void reload() {
        // Cleared first so that reloading does not duplicate rewards.
        rewards.clear();
        load();
    }

    /**
     * Only one reward runs per vote: the permitted reward with the lowest Priority. For example,
     * with eligible priorities 1 and 5, only priority 1 runs. Rewards sharing a priority overwrite
     * each other, so the later one in the list wins.
     */
    public void execute(Player player, Vote vote) {
        List<Reward> eligibleRewards = Lists.newArrayList();
        TreeMap<Integer, Reward> sortedRewards = Maps.newTreeMap();

        // Loop through rewards and find qualified rewards for player.
        rewards.stream().filter(reward -> player.hasPermission(reward.getPermission())).forEach(eligibleRewards::add);

        eligibleRewards.forEach(reward -> sortedRewards.put(reward.getPriority(), reward));

        // No reward applies to this player
        if (sortedRewards.isEmpty()) {
            return;
        }

        // The reward with the lowest priority value is executed.
        sortedRewards.firstEntry().getValue().execute(player, vote);
    }

    /**
     * Type must be an exact ActionType name. Value is read with the getter for that type's value
     * kind. The action's class needs a public (VoteMaster, String, ActionValue) constructor, and
     * it receives the key under Actions as its name. Returns null if reflection fails.
     */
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

        // Instantiate the action class named by the type via its (VoteMaster, String, ActionValue) constructor
        try {
            Class<?> actionClass = Class.forName(actionType.getClassLocation());
            Constructor<?> actionConstructor = actionClass.getConstructor(VoteMaster.class, String.class, ActionValue.class);
            Object action = actionConstructor.newInstance(plugin, section.getName(), actionValue);

            return (Action) action;

        } catch (InstantiationException | IllegalAccessException | ClassNotFoundException | NoSuchMethodException | InvocationTargetException e) {
            e.printStackTrace();
        }

        // Reached only when the action class cannot be loaded or constructed.
        return null;
    }
}
