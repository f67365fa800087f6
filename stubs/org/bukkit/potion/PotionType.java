// Stand-in for the Bukkit API's PotionType: each brewed potion kind and the effect it carries.
package org.bukkit.potion;

public enum PotionType
{
	WATER(null), REGEN(PotionEffectType.REGENERATION), SPEED(PotionEffectType.SPEED), INSTANT_HEAL(PotionEffectType.HEAL), INSTANT_DAMAGE(PotionEffectType.HARM);

	private final PotionEffectType effect;

	PotionType(PotionEffectType effect)
	{
		this.effect = effect;
	}

	/** The potion kind that carries this effect; no effect (null) gives water. */
	public static PotionType getByEffect(PotionEffectType effect)
	{
		for (PotionType type : values())
		{
			if (type.effect == effect)
			{
				return type;
			}
		}
		return null;
	}
}
