/*
 * Handles clicks in the bar menu. A click is treated as belonging to the menu when the view title
 * contains the configured bar title. The clicked item's display name is then matched against each
 * drink's color and name, and a match charges the player's economy balance and gives a potion
 * built from the drink's configured effect. The exit item closes the menu. Any click that reaches
 * the end of the menu check is cancelled, so items cannot be moved in or out.
 */
package prinoRa;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.Potion;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.potion.PotionType;

public class inventoryListener implements Listener
{
	@EventHandler
    public void onInventoryClick(InventoryClickEvent event) 
	{
		if(event.getInventory() != null)
		{
			Inventory inventory = event.getInventory();
			try 
			{
				// contains rather than equals, so any inventory whose title includes the
				// configured bar title is handled here.
				if(!event.getView().getTitle().contains(ChatColor.translateAlternateColorCodes('&', Main.bartenderTitle)))
				{
					return;
				}
			} 
			
			catch (Exception e) 
			{
				// older servers: title is read from the inventory itself
				if(!inventory.getTitle().contains(ChatColor.translateAlternateColorCodes('&', Main.bartenderTitle)))
				{
					return;
				}
			}
			// The clicker is cast to Player without a type check.
			Player player = (Player) event.getWhoClicked();
			
			if (event.getCurrentItem() != null) 
			{
				ItemStack clicked = event.getCurrentItem();
				
				if(clicked.getItemMeta() != null) 
				{
					if(clicked.getItemMeta().getDisplayName() != null) 
					{
						// A name matching the exit text closes the menu; any other named item is
						// checked against the drinks.
						if (!clicked.getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', Main.bartenderExit))) 
						{
							// The drink index s also selects the configuration section bar.<s>, so
							// drinkList order must match those keys.
							for(int s=0;s<Main.drinksAmount;s++) 
							{
								Drink d = Main.drinkList.get(s);
                   
								if (clicked.hasItemMeta() && clicked.getItemMeta().hasDisplayName()) 
								{
									// Skips the purchase when the item held on the cursor equals
									// the clicked item.
									if(!player.getItemOnCursor().equals(clicked)) 
									{
										String path = d.getColor() + d.getName();
										if (clicked.getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', path))) 
										{    
											int durationNew=0;
		                                     
											try
											{
												double dur = d.getDuration();
												// The duration is given in minutes and the effect lasts
												// that many ticks, so 1.5 becomes 1800. If it cannot be
												// read, 1 is used.
												durationNew=(int) (dur*20*60);
											}
											catch (Exception e)
											{
												durationNew=1;
											}    
				                   		
											// The price is checked against the balance before
											// anything is withdrawn; a short balance only sends
											// the no-money message.
											if(Main.economy.getBalance(player) < (d.getPrice())) 
											{
												String fixedSyntax = Main.noMoney.replace("{drink}", d.getColor() + "&l" + d.getName() + "&f").replace("{price}", "&a&l" + Main.currency + d.getPrice() + "&f");
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + " " + fixedSyntax));
											}
											else 
											{
				                       
												Main.economy.withdrawPlayer(player, d.getPrice());
												// The configured type name is uppercased and looked
												// up as an effect; names that are not effect types,
												// such as COMMAND, give null.
												PotionEffectType theEffect = PotionEffectType.getByName(Bukkit.getPluginManager().getPlugin("prinoRa").getConfig().getString("bar."+s+".effects.type").toUpperCase());
												Potion potion=null;
				                			
												// Picks the base bottle from the effect name, and
												// the custom effect added below carries the real
												// duration.
												if(String.valueOf(theEffect).equalsIgnoreCase("REGENERATION"))
												{
													potion = new Potion(PotionType.REGEN, 1);
												}
												else if(String.valueOf(theEffect).equalsIgnoreCase("INCREASE_DAMAGE"))
												{
													potion = new Potion(PotionType.INSTANT_DAMAGE, 1);
												}
												else if(String.valueOf(theEffect).equalsIgnoreCase("HEAL"))
												{
													potion = new Potion(PotionType.INSTANT_HEAL, 1);
												}
												else if(String.valueOf(theEffect).equalsIgnoreCase("RESET"))
												{
													potion = new Potion(PotionType.getByEffect(theEffect), 1);
												}
												else if(Bukkit.getPluginManager().getPlugin("prinoRa").getConfig().getString("bar."+s+".effects.type").equalsIgnoreCase("COMMAND"))
												{
													durationNew=1;
													potion = new Potion(PotionType.WATER);
												}
												else
												{
													potion = new Potion(PotionType.getByEffect(theEffect), 1);
												}
				                			
												ItemStack item = potion.toItemStack(1);
				                			                   		
												PotionMeta itemMeta = (PotionMeta) item.getItemMeta(); 
												try {
													itemMeta.setColor(d.getPreviewColor());
												} catch(NoSuchMethodError e) {
												}
												// A null effect adds nothing, so unknown types and
												// COMMAND give a potion with no custom effect.
												if(theEffect != null)
												{
													// Amplifier 0 is effect level I, lasting the tick
													// duration worked out above.
													itemMeta.addCustomEffect(new PotionEffect(theEffect, durationNew, 0), true);
												}
												// The bought potion keeps the drink's
												// color-plus-name, and its lore shows only the
												// sanity cost.
												itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', d.getColor() + d.getName()));
												itemMeta.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&',Main.sanityKeyword + ": &c-%" + d.getSanity())));
												item.setItemMeta(itemMeta);
												player.getInventory().addItem(item);
												String fixedSyntax = Main.boughtMessage.replace("{drink}", d.getColor() + "&l" + d.getName() + "&f").replace("{price}", "&a&l" + Main.currency + d.getPrice() + "&f");
												player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + " &f" + fixedSyntax));
												// Closes the menu after a successful purchase; the
												// drink loop still finishes checking the remaining
												// entries.
												player.closeInventory();
											}
										}
									}
								}
							}
						}
						else 
						{
							player.closeInventory();
						}
					}
				} 
			}     
			// Reached for every click in the bar menu, including filler and empty slots, so
			// nothing can be taken from or put into it.
			event.setCancelled(true);
	    }
    }
}
