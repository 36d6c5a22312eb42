/*
 * Reward step that deposits the configured double amount into the voter's Vault account, writing
 * an error to the console when the transaction fails.
 */
package me.jalrotro.vote.reward.actions;

import com.vexsoftware.votifier.model.Vote;

import me.jalrotro.vote.VoteMaster;
import me.jalrotro.vote.reward.action.Action;
import me.jalrotro.vote.reward.action.ActionType;
import me.jalrotro.vote.reward.action.ActionValue;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class EconomyGiveAction extends Action {

    /**
     * Captured once at construction; stays null when the Vault hook is disabled in config or no
     * provider was found.
     */
    private Economy economy;

    public EconomyGiveAction(VoteMaster plugin, String name, ActionValue actionValue) {
        super(plugin, name, ActionType.ECONOMY_GIVE, actionValue);

        if (plugin.getConfigOptions().isVaultHookEnabled()) {
            economy = plugin.getVaultHook().getEconomy();
        }
    }

    @Override
    public void execute(Player player, Vote vote) {
        // With no economy the action does nothing and raises no error.
        if (economy == null) return;
        EconomyResponse response = economy.depositPlayer(player, getActionValue().getDoubleValue());
        if (!response.transactionSuccess()) {
            Bukkit.getConsoleSender().sendMessage("Error: An error occurred whilst depositing into a player's account!");
        }
    }

}
