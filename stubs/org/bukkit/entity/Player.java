// Stand-in for the Bukkit API's Player: an online player with permissions, an inventory and an open view.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender
{
	private final String name;
	private final Inventory inventory = new Inventory(36, "Inventory");
	public final Set<String> permissions = new HashSet<String>();
	public boolean op;
	private Inventory openInventory;

	public Player(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public UUID getUniqueId()
	{
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
	}

	public boolean isOp()
	{
		return op;
	}

	public boolean hasPermission(String node)
	{
		return permissions.contains(node);
	}

	public void sendMessage(String message)
	{
		System.out.println("[" + name + "] " + message);
	}

	public Inventory getInventory()
	{
		return inventory;
	}

	/** The inventory open for this player, or null. */
	public Inventory getOpenInventory()
	{
		return openInventory;
	}

	public void openInventory(Inventory inventory)
	{
		openInventory = inventory;
		System.out.println(name + " opened \"" + inventory.getTitle() + "\"");
		org.bukkit.Server.printItems(inventory);
	}

	public void closeInventory()
	{
		System.out.println(name + " closed \"" + openInventory.getTitle() + "\"");
		openInventory = null;
	}

	/** Nothing is ever held on the cursor here: an empty item. */
	public ItemStack getItemOnCursor()
	{
		return new ItemStack(Material.AIR, 0);
	}
}
