// Stand-in for Vault's Economy service: a player's balance, and taking money from it.
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

public interface Economy
{
	double getBalance(Player player);

	void withdrawPlayer(Player player, double amount);
}
