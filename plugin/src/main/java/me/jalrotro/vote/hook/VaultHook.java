/*
 * Finds the economy provider registered with Vault in the Bukkit services manager and caches it
 * for getEconomy, running the lookup once when constructed.
 */
package me.jalrotro.vote.hook;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;

public class VaultHook {

    private Economy economy;

    public VaultHook() {
        isEconomySetup();
    }

    public Economy getEconomy() {
        return economy;
    }

    /**
     * Each call queries the services manager again and overwrites the cached economy, which may
     * set it back to null.
     */
    public boolean isEconomySetup() {
        RegisteredServiceProvider<Economy> rsp = Bukkit.getServer().getServicesManager().getRegistration(Economy.class);
        // No economy plugin registered with Vault
        economy = rsp != null ? rsp.getProvider() : null;
        return economy != null;
    }

}
