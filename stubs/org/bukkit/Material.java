// Stand-in for the Bukkit API's Material: the item kinds this plug-in and its config.yml name.
package org.bukkit;

public enum Material
{
	AIR, POTION, STAINED_GLASS_PANE, BARRIER;

	/** The material of that name, or null for a name that is not known. */
	public static Material getMaterial(String name)
	{
		for (Material material : values())
		{
			if (material.name().equals(name))
			{
				return material;
			}
		}
		return null;
	}
}
