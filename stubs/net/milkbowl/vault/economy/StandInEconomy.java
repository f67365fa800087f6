// Stand-in for the economy plug-in that a real server runs behind Vault: a balance a player, 0 at first.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class StandInEconomy implements Economy
{
	private final Map<UUID, Double> balances = new HashMap<UUID, Double>();

	public double getBalance(Player player)
	{
		return balances.getOrDefault(player.getUniqueId(), 0.0);
	}

	public void withdrawPlayer(Player player, double amount)
	{
		balances.put(player.getUniqueId(), getBalance(player) - amount);
	}

	public void depositPlayer(Player player, double amount)
	{
		balances.put(player.getUniqueId(), getBalance(player) + amount);
	}
}
