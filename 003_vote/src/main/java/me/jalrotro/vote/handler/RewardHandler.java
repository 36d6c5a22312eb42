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
	
	private void load() {
		
		FileConfiguration pluginConfig = plugin.getPluginConfiguration().getConfiguration();
		File rewardsDataFolder = new File(plugin.getDataFolder(), "rewards");
		
		List<String> rewardsFiles = pluginConfig.getStringList("Rewards");
		// An AtomicInteger is used because the lambdas below cannot reassign a local counter. It
		// counts rewards across all files.
		AtomicInteger rewardCount = new AtomicInteger();
		
		if (!rewardsDataFolder.exists())
			rewardsDataFolder.mkdir();
		
		// When the rewards folder is empty, example.yml is created in the data folder and then
		// moved into it.
		if (rewardsDataFolder.listFiles().length == 0) {
			
			final PluginConfiguration exampleRewardsConfig = new PluginConfiguration(plugin, plugin.getDataFolder(), "example.yml", true);
			exampleRewardsConfig.getFile().renameTo(new File(rewardsDataFolder, "example.yml"));
		}
		
		
		rewardsFiles.forEach(fileName -> {
			
			PluginConfiguration rewardsPluginConfiguration = new PluginConfiguration(plugin, rewardsDataFolder, fileName, false);
			FileConfiguration rewardsConfig = rewardsPluginConfiguration.getConfiguration();
			Set<Action> actions = Sets.newHashSet();
			
			rewardsConfig.getConfigurationSection("Actions").getKeys(false).forEach(action -> actions.add(getActionFromConfig(rewardsConfig.getConfigurationSection("Actions."+action))));
			rewardsConfig.getConfigurationSection("Rewards").getKeys(false).forEach(rewardName -> {
				
				ConfigurationSection section = rewardsConfig.getConfigurationSection("Rewards."+rewardName);
				
				List<Action> rewardActions = Lists.newArrayList();
				
				// Reward actions follow HashSet iteration order, not the order of the reward's
				// "Actions" list. Names with no defined action are skipped.
				actions.forEach(action -> {
					
					if (section.getStringList("Actions").contains(action.getName()))
						rewardActions.add(action);
				});
				
				rewardCount.getAndIncrement();
				
				rewards.add(new Reward(rewardName, section.getInt("Priority"), section.getString("Permission"), rewardActions));
				
			});
			
			
		});
		
		plugin.getServer().getConsoleSender().sendMessage(plugin.format("&e&lRegistered Rewards: "+rewardCount));
		
	}
	
	public void reload() {
		
		// Clearing first keeps load() from adding a second copy of every reward.
		rewards.clear();
		load();
	}
	
	/**
	 * Only the eligible reward with the lowest priority number runs. For eligible priorities 1 and
	 * 5, the reward with 1 runs. When two share a priority, the later one in the list replaces the
	 * earlier. With none eligible, nothing happens.
	 */
	public void execute(Player player, Vote vote) {
		
		List<Reward> eligibleRewards = Lists.newArrayList();
		TreeMap<Integer, Reward> sortedRewards = Maps.newTreeMap();
		
		rewards.stream().filter(reward -> player.hasPermission(reward.getPermission())).forEach(eligibleRewards::add);
		
		eligibleRewards.forEach(reward -> sortedRewards.put(reward.getPriority(), reward));
		
		if (sortedRewards.isEmpty())
			return;
		
		sortedRewards.firstEntry().getValue().execute(player, vote);
	}
	
	private Action getActionFromConfig(final ConfigurationSection section) {

		// valueOf throws when "Type" is missing or names no ActionType constant.
		final ActionType actionType = ActionType.valueOf(section.getString("Type"));
		final ActionValueType actionValueType = actionType.getActionValueType();
		final ActionValue actionValue = new ActionValue();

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
			final Class<?> actionClass = Class.forName(actionType.getClassLocation());
			final Constructor<?> actionConstructor = actionClass.getConstructor(VoteMaster.class, String.class,
					ActionValue.class);
			final Object action = actionConstructor.newInstance(this.plugin, section.getName(), actionValue);

			return (Action) action;
		} catch (InstantiationException | IllegalAccessException | ClassNotFoundException | NoSuchMethodException
				| InvocationTargetException e) {
			e.printStackTrace();
		}
		// Reached only when the action class cannot be loaded or constructed.
		return null;
	}

	
}
