// Stand-in for the Bukkit API's PotionMeta: a potion's kind and level, tint and custom effects.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionType;

public class PotionMeta extends ItemMeta
{
	private PotionType type;
	private int level;
	private Color color;
	private final List<PotionEffect> customEffects = new ArrayList<PotionEffect>();

	/** Set by Potion.toItemStack. */
	public void setBase(PotionType type, int level)
	{
		this.type = type;
		this.level = level;
	}

	public void setColor(Color color)
	{
		this.color = color;
	}

	public void addCustomEffect(PotionEffect effect, boolean overwrite)
	{
		customEffects.add(effect);
	}

	public String toString()
	{
		return super.toString() + " potion " + type + " " + level + " effects " + customEffects;
	}
}
