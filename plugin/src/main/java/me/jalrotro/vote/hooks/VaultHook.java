/*
 * Looks up the server's registered Vault economy provider when constructed and keeps it for
 * getEconomy.
 */
package me.jalrotro.vote.hooks;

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
     * When no registration exists it returns false and leaves economy unchanged, so getEconomy may
     * return null.
     */
    public boolean isEconomySetup() {
        RegisteredServiceProvider<Economy> rsp = Bukkit.getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        economy = rsp.getProvider();
        return economy != null;
    }
}
