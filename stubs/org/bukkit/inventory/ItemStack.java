// Stand-in for the Bukkit API's ItemStack: a material and the item's meta (the amount is not kept here).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;

public class ItemStack
{
	private final Material type;
	private ItemMeta meta;

	public ItemStack(Material type, int amount)
	{
		this.type = type;
		meta = type == Material.AIR ? null : type == Material.POTION ? new PotionMeta() : new ItemMeta();
	}

	/** The legacy data value (a colour variant, say) has no part in this stand-in's items. */
	public ItemStack(Material type, int amount, short data)
	{
		this(type, amount);
	}

	public Material getType()
	{
		return type;
	}

	public ItemMeta getItemMeta()
	{
		return meta;
	}

	public boolean hasItemMeta()
	{
		return meta != null;
	}

	public void setItemMeta(ItemMeta meta)
	{
		this.meta = meta;
	}
}
