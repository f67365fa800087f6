// Stand-in for the Bukkit API's Command and PluginCommand: a plugin.yml command and what runs it.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command
{
	private final JavaPlugin owner;
	private CommandExecutor executor;

	public Command(JavaPlugin owner)
	{
		this.owner = owner;
	}

	public void setExecutor(CommandExecutor executor)
	{
		this.executor = executor;
	}

	/** Runs the executor set on this command, or else the owning plug-in's own onCommand. */
	public boolean execute(CommandSender sender, String label, String[] args)
	{
		return (executor != null ? executor : owner).onCommand(sender, this, label, args);
	}
}
