package prinoRa;

import org.bukkit.Color;

/**
 * One drink of the bar menu, as Main reads it from a "bar.<index>" entry of config.yml.
 */
public class Drink
{
	String name;
	String color;
	int slot;
	String lore;
	double duration;
	double price;
	int sanity;
	Color previewColor;

	public String getName()
	{
		return name;
	}

	public String getColor()
	{
		return color;
	}

	public int getSlot()
	{
		return slot;
	}

	public String getLore()
	{
		return lore;
	}

	public double getDuration()
	{
		return duration;
	}

	public double getPrice()
	{
		return price;
	}

	public int getSanity()
	{
		return sanity;
	}

	public Color getPreviewColor()
	{
		return previewColor;
	}
}
