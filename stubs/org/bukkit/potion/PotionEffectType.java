// Stand-in for the Bukkit API's PotionEffectType: the effects this plug-in and its config.yml name.
package org.bukkit.potion;

public enum PotionEffectType
{
	SPEED, HEAL, HARM, REGENERATION, INCREASE_DAMAGE;

	/** The effect of that name, or null for a name that is not known. */
	public static PotionEffectType getByName(String name)
	{
		for (PotionEffectType type : values())
		{
			if (type.name().equals(name))
			{
				return type;
			}
		}
		return null;
	}
}
