/*
 * Loads config.yml into static fields that the rest of the plug-in can read without a Main
 * instance, and hooks the plug-in into the server. onEnable saves a default config.yml when none
 * exists, fills the fields through reloadConfigValues, then fetches the Vault economy and attaches
 * the bar executor and click listener. reloadConfigValues can run again later; it rereads the file
 * and rebuilds drinkList, while playersSanity keeps its entries.
 */
package prinoRa;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	public static String enablePlugin, prefix, noPermission, notAvailable, playerNotOnline, reloadMessage;
	public static String sanityKeyword, sanityMessage, setSanityMessage, setSanityWrong, resetSanityMessage;
	public static String durationKeyword, priceKeyword, currency, noMoney, boughtMessage;
	public static String maxSanity, wastedSanity, bartenderTitle, bartenderExit, mainVersion;
	public static int exitSlot, drinksAmount;
	/**
	 * Filled in config order, so index i holds bar.i.
	 */
	public static List<Drink> drinkList = new ArrayList<Drink>();
	/**
	 * Never touched by reloadConfigValues, so sanity levels survive a reload.
	 */
	public static Map<UUID, Integer> playersSanity = new HashMap<UUID, Integer>();
	public static Economy economy;

	public void onEnable()
	{
		saveDefaultConfig();
		reloadConfigValues();
		economy = getServer().getServicesManager().load(Economy.class);
		getCommand("bar").setExecutor(new commandManager());
		getServer().getPluginManager().registerEvents(new inventoryListener(), this);
	}

	/**
	 * Answers /drunk and /drunklevel, the commands not handed to commandManager.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		// The arguments are dropped; the sender always runs the bar command's drunklevel
		// subcommand.
		return Bukkit.dispatchCommand(sender, "bar drunklevel");
	}

	/**
	 * Reads config.yml again from disk and fills every value, the drinks from bar.0 on.
	 */
	public static void reloadConfigValues()
	{
		// Found by the name "prinoRa", so the plug-in must already be registered under that name;
		// reloadConfig comes first so the reads below see the file as it now is on disk.
		JavaPlugin plugin = Bukkit.getPluginManager().getPlugin("prinoRa");
		plugin.reloadConfig();
		FileConfiguration config = plugin.getConfig();
		mainVersion = plugin.getDescription().getVersion();
		enablePlugin = config.getString("enablePlugin");
		prefix = config.getString("prefix");
		noPermission = config.getString("noPermission");
		notAvailable = config.getString("notAvailable");
		playerNotOnline = config.getString("playerNotOnline");
		reloadMessage = config.getString("reloadMessage");
		sanityKeyword = config.getString("sanityKeyword");
		sanityMessage = config.getString("sanityMessage");
		setSanityMessage = config.getString("setSanityMessage");
		setSanityWrong = config.getString("setSanityWrong");
		resetSanityMessage = config.getString("resetSanityMessage");
		durationKeyword = config.getString("durationKeyword");
		priceKeyword = config.getString("priceKeyword");
		currency = config.getString("currency");
		noMoney = config.getString("noMoney");
		boughtMessage = config.getString("boughtMessage");
		maxSanity = config.getString("maxSanity");
		wastedSanity = config.getString("wastedSanity");
		bartenderTitle = config.getString("bartenderTitle");
		bartenderExit = config.getString("bartenderExit");
		// A missing or non-numeric value throws NumberFormatException here, and every field after
		// this one keeps its old value.
		exitSlot = Integer.parseInt(config.getString("exitSlot"));
		// Without this a reload would append the drinks again after the old ones.
		drinkList.clear();
		// Stops at the first missing index: with bar.0, bar.1 and bar.3, only two drinks load and
		// drinksAmount ends as 2.
		for (drinksAmount = 0; config.getString("bar." + drinksAmount) != null; drinksAmount++)
		{
			String path = "bar." + drinksAmount + ".";
			Drink drink = new Drink();
			drink.name = config.getString(path + "name");
			drink.color = config.getString(path + "color");
			drink.slot = Integer.parseInt(config.getString(path + "slot"));
			drink.lore = config.getString(path + "lore");
			drink.duration = Double.parseDouble(config.getString(path + "duration"));
			drink.price = Double.parseDouble(config.getString(path + "price"));
			drink.sanity = Integer.parseInt(config.getString(path + "sanity"));
			// Expects "R,G,B": "255,200,0" gives red 255, green 200, blue 0. Fewer than three
			// parts, or a space after a comma, throws.
			String[] rgb = config.getString(path + "previewColor").split(",");
			drink.previewColor = Color.fromRGB(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
			drinkList.add(drink);
		}
	}
}
