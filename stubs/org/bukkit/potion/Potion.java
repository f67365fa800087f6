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

	/** A level other than 1 or 2 is refused, as on a real server. */
	public Potion(PotionType type, int level)
	{
		if (level < 1 || level > 2)
		{
			throw new IllegalArgumentException("Level must be 1 or 2");
		}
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
