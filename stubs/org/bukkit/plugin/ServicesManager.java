// Stand-in for the Bukkit API's ServicesManager: one provider a service type, such as Vault's Economy.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class ServicesManager
{
	private final Map<Class<?>, Object> providers = new HashMap<Class<?>, Object>();

	public <T> void register(Class<T> service, T provider)
	{
		providers.put(service, provider);
	}

	/** The provider registered for the service, or null. */
	public <T> T load(Class<T> service)
	{
		return service.cast(providers.get(service));
	}
}
