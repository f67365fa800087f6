// Stand-in for the Bukkit API's Color: an RGB value, as potions are tinted with.
package org.bukkit;

public final class Color
{
	private final int rgb;

	private Color(int rgb)
	{
		this.rgb = rgb;
	}

	public static Color fromRGB(int red, int green, int blue)
	{
		return new Color(red << 16 | green << 8 | blue);
	}
}
