// Stand-in for the Bukkit API's PluginManager: enabled plug-ins by name, and events handed to listeners.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
	private final Map<String, JavaPlugin> plugins = new HashMap<String, JavaPlugin>();
	private final List<Listener> listeners = new ArrayList<Listener>();

	public JavaPlugin getPlugin(String name)
	{
		return plugins.get(name);
	}

	public void enablePlugin(JavaPlugin plugin)
	{
		plugins.put(plugin.getDescription().getName(), plugin);
		plugin.onEnable();
	}

	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		listeners.add(listener);
	}

	/** Hands the event to every @EventHandler method that takes its type. */
	public void callEvent(Object event) throws ReflectiveOperationException
	{
		for (Listener listener : listeners)
		{
			for (Method method : listener.getClass().getMethods())
			{
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
				{
					method.invoke(listener, event);
				}
			}
		}
	}
}
