// Stand-in for the Bukkit API's Potion: a potion kind and level that turns into a POTION item.
package org.bukkit.potion;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;

public class Potion
{
	private final PotionType type;
	private final int level;

	public Potion(PotionType type)
	{
		this(type, 1);
	}

	public Potion(PotionType type, int level)
	{
		this.type = type;
		this.level = level;
	}

	public ItemStack toItemStack(int amount)
	{
		ItemStack item = new ItemStack(Material.POTION, amount);
		PotionMeta meta = (PotionMeta) item.getItemMeta();
		meta.setBase(type, level);
		item.setItemMeta(meta);
		return item;
	}
}
