// Stand-in for the Bukkit API's JavaPlugin: a plug-in's description, data folder, config.yml and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin implements CommandExecutor
{
	private PluginDescriptionFile description;
	private File configFile;
	private FileConfiguration config;

	/** Called by the server once, before the plug-in is enabled. */
	public final void init(PluginDescriptionFile description, File dataFolder)
	{
		this.description = description;
		this.configFile = new File(dataFolder, "config.yml");
	}

	public void onEnable()
	{
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		return false;
	}

	public PluginDescriptionFile getDescription()
	{
		return description;
	}

	public Server getServer()
	{
		return Bukkit.getServer();
	}

	public Command getCommand(String name)
	{
		return getServer().getCommand(name);
	}

	/** Copies the jar's config.yml into the data folder unless a copy is there already. */
	public void saveDefaultConfig()
	{
		try
		{
			if (!configFile.exists())
			{
				configFile.getParentFile().mkdirs();
				Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
			}
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration getConfig()
	{
		if (config == null)
		{
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig()
	{
		config = new FileConfiguration(configFile);
	}
}
