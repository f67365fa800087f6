// Stand-in for the Bukkit API's Inventory (a player's own too): numbered slots under a title.
package org.bukkit.inventory;

public class Inventory
{
	private final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title)
	{
		this.items = new ItemStack[size];
		this.title = title;
	}

	public String getTitle()
	{
		return title;
	}

	public int getSize()
	{
		return items.length;
	}

	public ItemStack getItem(int slot)
	{
		return items[slot];
	}

	public void setItem(int slot, ItemStack item)
	{
		items[slot] = item;
	}

	/** Puts the item into the first empty slot. */
	public void addItem(ItemStack item)
	{
		for (int i = 0; i < items.length; i++)
		{
			if (items[i] == null)
			{
				items[i] = item;
				return;
			}
		}
	}
}
