// Stand-in for the Minecraft server that hosts the plug-in, with Vault and an economy beside it. It loads the
// plug-in named by plugin.yml as a real server does, then takes players, commands and clicks on standard input:
//   op NAME | perm NAME NODE | money NAME AMOUNT | NAME /command ... | /command ... | NAME click SLOT | NAME inv
// A NAME joins on first mention. What a player is sent is printed as "[NAME] text".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.StandInEconomy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server
{
	private final Map<String, Player> players = new TreeMap<String, Player>(String.CASE_INSENSITIVE_ORDER);
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final StandInEconomy economy = new StandInEconomy();
	private final CommandSender console = new CommandSender();

	/** Starts with the plug-in's data folder under pluginsFolder, and enables the plug-in. */
	public Server(File pluginsFolder) throws ReflectiveOperationException
	{
		Bukkit.server = this;
		servicesManager.register(Economy.class, economy);
		PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description, new File(pluginsFolder, description.getName()));
		for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet())
		{
			Command command = new Command(plugin);
			commands.put(entry.getKey(), command);
			Object aliases = entry.getValue().get("aliases");
			for (Object alias : aliases instanceof List ? (List<?>) aliases : Arrays.asList())
			{
				commands.put(String.valueOf(alias), command);
			}
		}
		pluginManager.enablePlugin(plugin);
	}

	public static void main(String[] args) throws Exception
	{
		Server server = new Server(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line = in.readLine(); line != null; line = in.readLine())
		{
			server.handle(line.trim());
		}
	}

	/** Takes one line of input, as main does. */
	public void handle(String line) throws ReflectiveOperationException
	{
		String[] words = line.split(" +");
		if (line.startsWith("/"))
		{
			dispatchCommand(console, line.substring(1));
			return;
		}
		Player player = players.computeIfAbsent(words[0].equals("op") || words[0].equals("perm") || words[0].equals("money") ? words[1] : words[0], Player::new);
		if (words[0].equals("op"))
		{
			player.op = true;
		}
		else if (words[0].equals("perm"))
		{
			player.permissions.add(words[2]);
		}
		else if (words[0].equals("money"))
		{
			economy.depositPlayer(player, Double.parseDouble(words[2]));
		}
		else if (words[1].startsWith("/"))
		{
			dispatchCommand(player, line.substring(line.indexOf('/') + 1));
		}
		else if (words[1].equals("click"))
		{
			Inventory inventory = player.getOpenInventory() != null ? player.getOpenInventory() : player.getInventory();
			InventoryClickEvent event = new InventoryClickEvent(inventory, player, Integer.parseInt(words[2]));
			pluginManager.callEvent(event);
			System.out.println(player.getName() + " click " + words[2] + (event.isCancelled() ? ": cancelled" : ": not cancelled"));
		}
		else if (words[1].equals("inv"))
		{
			System.out.println(player.getName() + " balance " + economy.getBalance(player));
			printItems(player.getInventory());
		}
	}

	/** Prints each filled slot: its number, material, display name, lore, and a potion's kind and level. */
	public static void printItems(Inventory inventory)
	{
		for (int slot = 0; slot < inventory.getSize(); slot++)
		{
			ItemStack item = inventory.getItem(slot);
			if (item != null)
			{
				System.out.println("  " + slot + ": " + item.getType() + " " + item.getItemMeta());
			}
		}
	}

	public Player getPlayer(String name)
	{
		return players.get(name);
	}

	public Command getCommand(String name)
	{
		return commands.get(name);
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public ServicesManager getServicesManager()
	{
		return servicesManager;
	}

	/** Runs a command line such as "bar help" by its command's name or alias. */
	public boolean dispatchCommand(CommandSender sender, String commandLine)
	{
		String[] words = commandLine.split(" +");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null)
		{
			sender.sendMessage("Unknown command.");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
