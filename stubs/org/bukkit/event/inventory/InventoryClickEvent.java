// Stand-in for the Bukkit API's InventoryClickEvent: a player's click on a slot of an inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent
{
	private final Inventory inventory;
	private final Player whoClicked;
	private final ItemStack currentItem;
	private boolean cancelled;

	public InventoryClickEvent(Inventory inventory, Player whoClicked, int slot)
	{
		this.inventory = inventory;
		this.whoClicked = whoClicked;
		this.currentItem = inventory.getItem(slot);
	}

	public Inventory getInventory()
	{
		return inventory;
	}

	/** The view clicked in; here that is the inventory itself, which carries the title. */
	public Inventory getView()
	{
		return inventory;
	}

	public Player getWhoClicked()
	{
		return whoClicked;
	}

	public ItemStack getCurrentItem()
	{
		return currentItem;
	}

	public boolean isCancelled()
	{
		return cancelled;
	}

	public void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}
}
