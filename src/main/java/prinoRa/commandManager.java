/*
 * Handles the plugin's main command by branching on the first argument: gui, drunklevel or
 * checkdrunk, setsanity, resetsanity, reload, help and info. Each branch checks whether the sender
 * is a player, then checks a specific permission, prinora.* or operator status before acting. The
 * gui branch rebuilds the static barMenu chest, fills it through createMenu from configuration and
 * Main.drinkList, and opens it; inventoryListener later recognises that menu by its title and by
 * item display names. Sanity values live in Main.playersSanity keyed by player UUID. When
 * Main.enablePlugin is not the string "true", every call only reports that the plugin is
 * unavailable.
 */
package prinoRa;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class commandManager implements CommandExecutor
{
	/**
	 * Shared menu instance: onCommand replaces it before each createMenu call, and createMenu
	 * writes its items straight into it.
	 */
	public static Inventory barMenu;
	   
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
        // The flag is compared as a string, so only exactly "true" enables the commands; "TRUE" or
        // "yes" fall through to the not-available message.
        if (Main.enablePlugin.equals("true")) 
        {
        	Player player = null;
        	if(args.length>0)
        	{
        	    if(args[0].equalsIgnoreCase("gui"))
        	    {
        	    	if(!(sender instanceof Player)) 
        	    	{
        	            // Console senders get a line on standard output instead of a chat message.
        	            System.out.println("This command can be executed by player only!");
        	        } 
        	    	else
        	    	{
        	    		player = (Player) sender;
        	    		if (player.hasPermission("prinora.gui") || player.hasPermission("prinora.*") || player.isOp()) 
        	            {
        	    			// The inventory must exist before createMenu runs, because createMenu
        	    			// fills barMenu directly rather than returning items. Its title is
        	    			// what inventoryListener matches to recognise clicks in this menu.
        	    			barMenu = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', Main.bartenderTitle));
        	    			createMenu(player);
        	 	    		player.openInventory(barMenu);
        	            } 
        	            else 
        	            {
        	            	player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix) + " " + ChatColor.translateAlternateColorCodes('&', Main.noPermission));
        	            }
        	        }
        	    } 
        	    else if(args[0].equalsIgnoreCase("drunklevel") || args[0].equalsIgnoreCase("checkdrunk"))
        	    {
        	    	if(!(sender instanceof Player)) 
        	    	{
        	            System.out.println("This command can be executed by player only!");
        	        } 
        	    	else
        	    	{
        	    		player = (Player) sender;
        	    		if (player.hasPermission("prinora.check") || player.hasPermission("prinora.*") || player.isOp()) 
        	            {
        	    			// A player with no stored entry is shown the configured maximum; with
        	    			// maxSanity "100" and no entry, {sanity} becomes "&c&l100&f".
        	    			String fixedSyntax = Main.sanityMessage.replace("{keyword}", Main.sanityKeyword).replace("{sanity}", "&c&l" + Main.playersSanity.getOrDefault(player.getUniqueId(), Integer.parseInt(Main.maxSanity)) + "&f").replace("{keyword}", Main.sanityKeyword);
        	            	player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + " " + fixedSyntax));
        	            } 
        	            else 
        	            {
        	            	player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix) + " " + ChatColor.translateAlternateColorCodes('&', Main.noPermission));
        	            }
        	        }
        	    }
        	    else if(args[0].equalsIgnoreCase("setsanity"))
    	      	{
        	    	if(!(sender instanceof Player)) 
        	    	{
        	            
        	        } 
        	    	else
        	    	{
        	    		player = (Player) sender;
        	    		if (player.hasPermission("prinora.setsanity") || player.hasPermission("prinora.*") || player.isOp()) 
        	            {
        	    			// Exactly three arguments are required: subcommand, player name and an
        	    			// integer. isNumeric guards the later parseInt calls on args[2].
        	    			if (args.length == 3 && isNumeric(args[2])) 
        	    			{
        	    	            // Only online players are found by name, so offline targets get
        	    	            // the not-online message.
        	    	            Player target = Bukkit.getServer().getPlayer(args[1]);

        	    	            if (target == null) 
        	    	            {
        	    	            	player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + " " + Main.playerNotOnline));
        	    	            } 
        	    	            else 
        	    	            {
        	    	            	// The accepted range excludes the wasted level and includes
        	    	            	// the maximum. With wastedSanity 0 and maxSanity 100, 0 is
        	    	            	// rejected, while 1 and 100 are stored.
        	    	            	if(isNumeric(args[2]) && (Integer.parseInt(args[2]) <= Integer.parseInt(Main.maxSanity) && Integer.parseInt(args[2]) > Integer.parseInt(Main.wastedSanity)))
     	    	            		{
        	    	            		// This confirmation is sent without Main.prefix, unlike
        	    	            		// the other replies.
        	    	            		String fixedSyntax = Main.setSanityMessage.replace("{player}", args[1]).replace("{keyword}", Main.sanityKeyword).replace("{sanity}", args[2]).replace("{keyword}", Main.sanityKeyword);
        	    	            		player.sendMessage(ChatColor.translateAlternateColorCodes('&', fixedSyntax));
        	    	            		// The new value overwrites any previous entry for the
        	    	            		// target's UUID.
        	    	            		Main.playersSanity.put(target.getUniqueId(), Integer.parseInt(args[2]));
        	    	            		 
     	    	            		}
     	    	            		else
     	    	            		{
     	    	            			// Evaluated left to right, so the int sum comes first and
     	    	            			// then becomes text. With wastedSanity 0 and maxSanity
     	    	            			// 100, {range} becomes "1-100" followed by a reset code.
     	    	            			String fixedSyntax = Main.setSanityWrong.replace("{keyword}", Main.sanityKeyword).replace("{range}", Integer.parseInt(Main.wastedSanity)+1 +"-" + Main.maxSanity+"§r");
     	    	            			player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + " " + fixedSyntax));
     	    	            		}
        	    	            }
        	    			}
        	    	        else 
        	    	        {
        	    	        	player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + " " + "Usage: &f/bar setsanity [player] [sanity]"));
        	    	        }
        	    	    } 
        	            else 
        	            {
        	            	player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + " " + Main.noPermission));
        	            }
        	        }
    	        }      	
    	    
    	    	else if(args[0].equalsIgnoreCase("resetsanity"))
    	      	{
        	    	if(!(sender instanceof Player)) 
        	    	{
        	            
        	        } 
        	    	else
        	    	{
        	    		player = (Player) sender;
        	    		if (player.hasPermission("prinora.resetsanity") || player.hasPermission("prinora.*") || player.isOp()) 
        	            {
        	    			// Needs exactly the subcommand and one player name.
        	    			if (args.length == 2) 
        	    			{
        	    	            Player target = Bukkit.getServer().getPlayer(args[1]);

        	    	            if (target == null) 
        	    	            {
        	    	            	player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + " " + Main.playerNotOnline));
        	    	            } 
        	    	            else 
        	    	            {
        	    	            	String fixedSyntax = Main.resetSanityMessage.replace("{player}", "&l"+ target.getName() + "&f").replace("{keyword}", Main.sanityKeyword);
        	    	            	player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + " " + fixedSyntax));
        	    	            	// Resetting means storing the configured maximum, which
        	    	            	// matches the default shown by drunklevel for players with no
        	    	            	// entry.
        	    	            	Main.playersSanity.put(target.getUniqueId(), Integer.parseInt(Main.maxSanity));
        	    	            }
        	    			}
        	    	        else 
        	    	        {
        	    	        	player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + " " + "Usage: &f/bar resetsanity [player]"));
        	    	        }
        	    	    } 
        	            else 
        	            {
        	            	player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + " " + Main.noPermission));
        	            }
        	        }
    	        }  
        	    else if(args[0].equalsIgnoreCase("reload"))
        	    {
        	    	// The console reloads without a permission check and without the try/catch
        	    	// used for players.
        	    	if(!(sender instanceof Player)) 
        	    	{
        	    		Main.reloadConfigValues();
        	            System.out.println(ChatColor.translateAlternateColorCodes('&', Main.reloadMessage));
        	        } 
        	    	else
        	    	{
        	    		player = (Player) sender;
        	    		if (player.hasPermission("prinora.reload") || player.hasPermission("prinora.*") || player.isOp()) 
        	            {
        	    			// A failing reload is printed to the server log, and the player gets
        	    			// no confirmation message.
        	    			try 
        	    			{
        	    				Main.reloadConfigValues();
        	    				player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix) + " " + ChatColor.translateAlternateColorCodes('&', Main.reloadMessage));
        	    			} 
        	    			catch (Exception e) 
        	    			{
        	    				e.printStackTrace();
        	            	}
        	            } 
        	            else 
        	            {
        	            	player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix) + " " + ChatColor.translateAlternateColorCodes('&', Main.noPermission));
        	            }
        	        }
        	    } 
        	    else if(args[0].equalsIgnoreCase("help"))
        	    {
        	    	if(!(sender instanceof Player)) 
        	    	{
        	            System.out.println("________[ prinoRa ]_______________________ ");
        				System.out.println("> /Charity Help: Shows you this menu");
        	    		System.out.println("> /Charity Info: Shows you plugin's info");
        	    		System.out.println("> /Charity Reload: Reloads plugin's configuration file");
        	        } 
        	    	else
        	    	{
        	    		player = (Player) sender;
        	    		if (player.hasPermission("prinora.help") || player.hasPermission("prinora.*") || player.isOp())
        	            {
        	    			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6&l________[ prinoRa ]&6_______________________ "));
        					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f&l» &6/Bar /Bartender: &fShows you bar GUI menu"));
        	    			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f&l» &6/Bar &7GUI: &fShows you bar GUI menu"));
        	    			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f&l» &6/Drunk /DrunkLevel: &fShows you your {keyword} level".replace("{keyword}", Main.sanityKeyword)));
        	    			// The admin lines are listed only for prinora.* or operators, even if
        	    			// the player holds the specific setsanity, resetsanity or reload
        	    			// permission.
        	    			if(player.hasPermission("prinora.*") || player.isOp())
        	    	        {
        	    				
        	    				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f&l» &6/Bar &7SetSanity &7[name] [Percentage]&7: &fGives {keyword} to player".replace("{keyword}", Main.sanityKeyword)));
        	    				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f&l» &6/Bar &7ResetSanity &7[name]&7: &fResets player's {keyword}".replace("{keyword}", Main.sanityKeyword)));
        	    				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f&l» &6/Bar &7Reload: &fReloads plugin's configuration file"));
        	    	        } 
        	    			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f&l» &6/Bar &7Help: &fShows you this menu"));
        	    			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f&l» &6/Bar &7Info: &fShows you plugin's info"));
        				} 
        	        }
        	    }
        	    else if(args[0].equalsIgnoreCase("info"))
        	    {
        	    	if(!(sender instanceof Player)) 
        	    	{
        	            System.out.println("_[ prinoRa ]_____ ");
        				System.out.println("> Author: BarkeepDev");
        				System.out.println("> Version: v" + Main.mainVersion);
        	        } 
        	    	else
        	    	{
        	    		player = (Player) sender;
        	    		if (player.hasPermission("prinora.info") || player.hasPermission("prinora.*") || player.isOp())
        	            {
        	    			player.sendMessage(ChatColor.translateAlternateColorCodes('&',"&6&l_[ prinoRa ]_____ "));
    						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f&l» &6Author: &f&lBarkeepDev"));
    						player.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f&l» &6Version: &7&lv" + Main.mainVersion));
    						player.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f&l» &6HopLabs Discord: &f&lBarkeepDev"));
        				} 
        	        }
        	    }
        	    else
        	    {
        	    	// Any unknown first argument runs the help command as the same sender.
        	    	Bukkit.dispatchCommand(sender, "bar help");
        	    }
        	    if(args.length <= 0)
        	    {
        	    	Bukkit.dispatchCommand(sender, "prinora help");
        	    	return true;
        	    }
        	}
    	    else
    	    {
    	    	// With no arguments, players are sent into the gui branch and the console into
    	    	// help, both through a new command dispatch.
    	    	if(sender instanceof Player)
    	    	{
    	    		player = (Player) sender;
    	    		Bukkit.dispatchCommand(player, "bar gui");
    	    	}
    	    	else
    	    	{
    	    		Bukkit.dispatchCommand(sender, "bar help");
    	    	}
    	    }
    	    return true;
       } 
	   else 
	   {
		   // The same not-available text goes to the console without the prefix and to players
		   // with it.
		   if(!(sender instanceof Player)) 
		   {
			   System.out.println(ChatColor.translateAlternateColorCodes('&', Main.notAvailable));
	       }
		   else 
		   {
			   sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix) + " " + ChatColor.translateAlternateColorCodes('&', Main.notAvailable));
	       } 
	   }
       return true;
	}
	
	public void createMenu(Player player)
	{
        // menuSlots is read as text and parsed, so a non-numeric value throws here. It sets how
        // many leading slots, counted from 0, receive the filler item.
        int slots = Integer.parseInt(Bukkit.getPluginManager().getPlugin("prinoRa").getConfig().getString("menuSlots"));
        
        // Filler is placed only when the configuration returns a value for emptyMaterial. Without
        // it, slots not used by drinks or the exit item stay empty.
        if(Bukkit.getPluginManager().getPlugin("prinoRa").getConfig().getString("emptyMaterial") != null)
        {
            // The material name is uppercased before lookup, so "glass" in the configuration finds
            // GLASS.
            String emptyMaterial = Bukkit.getPluginManager().getPlugin("prinoRa").getConfig().getString("emptyMaterial.material").toUpperCase();
            
            ItemStack empty;
            try 
            {
            	if(Bukkit.getPluginManager().getPlugin("prinoRa").getConfig().getString("emptyMaterial.data").isEmpty() && Bukkit.getPluginManager().getPlugin("prinoRa").getConfig().getString("emptyMaterial.data").equalsIgnoreCase("0"))
            	{
                	empty = new ItemStack(Material.getMaterial(emptyMaterial), 1);
                }
            	else
            	{
            		Integer data = Integer.parseInt(Bukkit.getPluginManager().getPlugin("prinoRa").getConfig().getString("emptyMaterial.data"));
                	// The data value is narrowed to a byte and then used as the item's damage
                	// value; "14" gives 14, while "300" wraps to 44.
                	empty = new ItemStack(Material.getMaterial(emptyMaterial), 1, data.byteValue());
            	}
            }
            catch (Exception e)
            {
				// Any failure while reading or parsing the data value falls back to a plain item
				// of the same material.
				empty = new ItemStack(Material.getMaterial(emptyMaterial), 1);
			}
            
            ItemMeta emptyMeta = empty.getItemMeta();
            String emptyTitle = " ";
            try 
            {
            	// If reading or translating the title throws, the filler keeps a single-space
            	// name.
            	emptyTitle = ChatColor.translateAlternateColorCodes('&', Bukkit.getPluginManager().getPlugin("prinoRa").getConfig().getString("emptyMaterial.title"));
            } 
            catch (Exception e) 
            {
            	emptyTitle = " ";
            }
            emptyMeta.setDisplayName(emptyTitle);
            empty.setItemMeta(emptyMeta);
            
            // The same filler item is placed in slots 0 to slots-1; drinks and the exit item are
            // set afterwards and overwrite it.
            for (int i = 0; i < slots; i++) 
            {
            	barMenu.setItem(i, empty);
            }
        }
        
        String exitMaterial = Bukkit.getPluginManager().getPlugin("prinoRa").getConfig().getString("exitMaterial");
        // The exit item is identified in the listener by its display name, which is set from
        // Main.bartenderExit just below.
        ItemStack exitItem = new ItemStack(Material.getMaterial(exitMaterial), 1);
        ItemMeta exitMeta = exitItem.getItemMeta();
        exitMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.bartenderExit));
        exitItem.setItemMeta(exitMeta);
        
        // Walks drinkList from index 0 to drinksAmount-1, so the list must hold at least
        // drinksAmount entries.
        for (int i = 0; i < Main.drinksAmount; i++) 
        {
        
        	ItemStack potionItem = new ItemStack(Material.POTION, 1);
        	PotionMeta potionMeta = (PotionMeta) potionItem.getItemMeta();
            Double newMathDur = 0.0;
            String fixedLore = "";
            String name = Main.drinkList.get(i).getName();
            String color = Main.drinkList.get(i).getColor();
            int slot = Main.drinkList.get(i).getSlot();
            String lore = Main.drinkList.get(i).getLore();
            double dur = Main.drinkList.get(i).getDuration();
            double price = Main.drinkList.get(i).getPrice();
            int sanityReduce = Main.drinkList.get(i).getSanity();
            Color previewColor = Main.drinkList.get(i).getPreviewColor();
            // Converts minutes to ticks at 20 ticks per second; a duration of 1.5 becomes 1800.0,
            // and {durationTime} in the lore then shows "1800.0".
            newMathDur=dur*20*60;
            fixedLore=lore.replace("{durationTime}", String.valueOf(newMathDur));
		
            // The preview potion in the menu gets a fixed healing effect for 4000 ticks at
            // amplifier 1, whatever the drink is. The drink's configured effect is attached only
            // when it is bought in inventoryListener.
            PotionEffectType theEffect = PotionEffectType.HEAL;
            PotionEffect effect = new PotionEffect(theEffect, 4000, 1);
            
            
            // setColor does not exist on older server versions, and the NoSuchMethodError is
            // swallowed so the preview is simply uncoloured.
            try {
            	potionMeta.setColor(previewColor);
            } catch(NoSuchMethodError e) {
            }
			potionMeta.addCustomEffect(effect, true);
            // The listener identifies which drink was clicked by comparing against this exact
            // color-plus-name string, so changing the format here requires the same change there.
            potionMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', color + name));
        	// The lore lines are: description, duration converted back to minutes (1800.0 / 20 /
        	// 60 = 1.5), sanity cost as a negative percentage, a blank spacer and the price.
        	potionMeta.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&', fixedLore),ChatColor.translateAlternateColorCodes('&', Main.durationKeyword + ": &f" + ((newMathDur/20)/60)),ChatColor.translateAlternateColorCodes('&',Main.sanityKeyword + ": &c-%" + sanityReduce),
        			" ",ChatColor.translateAlternateColorCodes('&', Main.priceKeyword + ": &a$"+price)));
        	potionItem.setItemMeta(potionMeta);
        	// Each drink goes into its configured slot; two drinks with the same slot leave only
        	// the later one.
        	barMenu.setItem(slot, potionItem);
        }
        // The exit item is set last, so it replaces any filler or drink already in Main.exitSlot.
        barMenu.setItem(Main.exitSlot, exitItem);
	}
	/**
	 * Returns whether parseInt accepts the text. "-5" and "+3" pass, while "1.5", null and values
	 * beyond the int range such as "99999999999" fail.
	 */
	public static boolean isNumeric(String s) 
	{  
        try  
        {  
          Integer.parseInt(s);  
          return true;  
        } catch(NumberFormatException nfe)  
        {  
          return false;  
        }
	}
}
