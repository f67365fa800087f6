package prinoRa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each job run through the stand-in server's input lines, with the plug-in enabled from plugin.yml.
 */
class BarTest
{
	/**
	 * JUnit gives each test its own empty folder, so config edits made in one test never reach
	 * another.
	 */
	@TempDir
	File plugins;

	/**
	 * Building it points Bukkit.server at the new server, so Main's static lookups reach this
	 * test's plug-in.
	 */
	Server server;

	@BeforeEach
	void start() throws Exception
	{
		// This map outlives the old server, and a level set in one test would show in the next;
		// drinkList needs no clearing because onEnable rebuilds it.
		Main.playersSanity.clear();
		server = new Server(plugins);
	}

	/** Takes the lines as the server's standard input and gives back what was printed, colour codes left out. */
	String run(String... lines) throws Exception
	{
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush is on, so every println reaches the buffer before it is read.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try
		{
			for (String line : lines)
			{
				server.handle(line);
			}
		}
		finally
		{
			// Restored in finally, so a line that throws still gives the console back to later
			// tests.
			System.setOut(console);
		}
		// Drops '§' and the code after it, so a title configured as "&6&lBartender" compares as
		// "Bartender".
		return out.toString("UTF-8").replaceAll("\u00a7.", "");
	}

	void editConfig(String from, String to) throws Exception
	{
		Path config = new File(plugins, "prinoRa/config.yml").toPath();
		String text = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
		// Guards against a replace that silently matches nothing. replace changes every occurrence
		// of from, not just the first.
		assertTrue(text.contains(from));
		Files.write(config, text.replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void opOpensTheMenuWithDrinksAndExit() throws Exception
	{
		// Being op alone is enough to open the menu, with no permission nodes.
		String out = run("op alice", "alice /bar");
		assertTrue(out.startsWith("alice opened \"Bartender\"\n  0: STAINED_GLASS_PANE \" \"\n"), out);
		// 1.5 minutes of duration shows as 1800 ticks, that is 1.5 × 60 × 20.
		assertTrue(out.contains("  20: POTION \"Beer\" [Heals you for 1800.0 ticks, Duration: 1.5, Sanity: -%10,  , Price: $10.0]"), out);
		assertTrue(out.contains("  22: POTION \"Vodka\""), out);
		assertTrue(out.contains("  24: POTION \"Water\""), out);
		// The exit button sits at slot 49 with filler around it; slot 53 is the last of the 54
		// menu slots.
		assertTrue(out.contains("  49: BARRIER \"Leave the bar\"\n  50: STAINED_GLASS_PANE"), out);
		assertTrue(out.endsWith("  53: STAINED_GLASS_PANE \" \"\n"), out);
	}

	@Test
	void menuNeedsAPlayerWithPermission() throws Exception
	{
		// "bartender" reaches the same command as an alias, and prinora.gui alone is enough.
		assertTrue(run("perm bob prinora.gui", "bob /bartender gui").startsWith("bob opened \"Bartender\""));
		assertEquals("[carol] [Bar] You have no permission to do that.\n", run("carol /bar gui"));
		assertEquals("This command can be executed by player only!\n", run("/bar gui"));
	}

	@Test
	void buyingADrinkWithdrawsThePriceAndGivesThePotion() throws Exception
	{
		// Starting with 100, buying the Beer at slot 20 leaves 90. The purchase closes the menu,
		// and the click is still cancelled.
		String out = run("perm alice prinora.gui", "money alice 100", "alice /bar", "alice click 20", "alice inv");
		assertTrue(out.contains("[alice] [Bar] You bought Beer for $10.0.\nalice closed \"Bartender\"\nalice click 20: cancelled\n"), out);
		assertTrue(out.endsWith("alice balance 90.0\n  0: POTION \"Beer\" [Sanity: -%10] potion REGEN 1 effects [REGENERATION:1800t*0]\n"), out);
		// After a reload the next Beer carries 30 minutes, which is 36000 ticks. The Beer bought
		// earlier keeps its 1800.
		editConfig("duration: 1.5", "duration: 30");
		out = run("/bar reload", "alice /bar", "alice click 20", "alice inv");
		assertTrue(out.endsWith("alice balance 80.0\n  0: POTION \"Beer\" [Sanity: -%10] potion REGEN 1 effects [REGENERATION:1800t*0]\n  1: POTION \"Beer\" [Sanity: -%10] potion REGEN 1 effects [REGENERATION:36000t*0]\n"), out);
	}

	@Test
	void eachEffectTypeGivesItsPotion() throws Exception
	{
		// The menu is opened again before the second purchase because buying closes it.
		String out = run("op alice", "money alice 100", "alice /bar", "alice click 22", "alice /bar", "alice click 24", "alice inv");
		assertTrue(out.contains("  0: POTION \"Vodka\" [Sanity: -%30] potion SPEED 1 effects [SPEED:2400t*0]"), out);
		assertTrue(out.contains("  1: POTION \"Water\" [Sanity: -%0] potion WATER 1 effects []"), out);
	}

	@Test
	void clicksThatBuyNothing() throws Exception
	{
		// With 5 against a price of 10 the purchase is refused, the menu stays open, the click on
		// filler slot 0 is cancelled too, and the balance is unchanged.
		String poor = run("op alice", "money alice 5", "alice /bar", "alice click 20", "alice click 0", "alice inv");
		assertTrue(poor.contains("[alice] [Bar] You cannot afford Beer for $10.0.\nalice click 20: cancelled\nalice click 0: cancelled\nalice balance 5.0\n"), poor);
		assertTrue(poor.endsWith("alice balance 5.0\n"), poor);
		// The menu is still open from the call above; a click on the exit slot closes it.
		assertEquals("alice closed \"Bartender\"\nalice click 49: cancelled\n", run("alice click 49"));
		// With no menu open, the click lands in the player's own inventory and is left alone.
		assertEquals("alice click 0: not cancelled\n", run("alice click 0"));
	}

	@Test
	void drunkLevelShowsMaxSanityForANewPlayer() throws Exception
	{
		// A player with no entry in playersSanity is shown full sanity.
		assertEquals("[bob] [Bar] Your Sanity is 100%.\n", run("perm bob prinora.check", "bob /drunk"));
	}

	@Test
	void setSanityChangesTheTargetsLevel() throws Exception
	{
		// "BOB" finds bob because player names are matched case-insensitively; the reply repeats
		// the name as it was typed.
		String out = run("perm alice prinora.setsanity", "perm bob prinora.check", "alice /bar setsanity BOB 1", "bob /drunklevel");
		assertEquals("[alice] BOB's Sanity is now 1%.\n[bob] [Bar] Your Sanity is 1%.\n", out);
	}

	@Test
	void setSanityRefusesWrongInput() throws Exception
	{
		// "bob inv" only makes bob join, so that he counts as online.
		run("op alice", "bob inv");
		// 0 and 101 fall just outside the accepted 1-100.
		assertEquals("[alice] [Bar] Sanity must lie in 1-100.\n[alice] [Bar] Sanity must lie in 1-100.\n", run("alice /bar setsanity bob 0", "alice /bar setsanity bob 101"));
		assertEquals("[alice] [Bar] That player is not online.\n", run("alice /bar setsanity carol 50"));
		String usage = "[alice] [Bar] Usage: /bar setsanity [player] [sanity]\n";
		// A missing value and a non-integer both fall back to the usage line.
		assertEquals(usage + usage, run("alice /bar setsanity bob", "alice /bar setsanity bob 1.5"));
		assertEquals("[bob] [Bar] Your Sanity is 100%.\n", run("op bob", "bob /bar checkdrunk"));
	}

	@Test
	void resetSanityRestoresMaxSanity() throws Exception
	{
		String out = run("op alice", "perm bob prinora.check", "alice /bar setsanity bob 40", "alice /bar resetsanity bob", "bob /drunk");
		assertTrue(out.endsWith("[alice] [Bar] bob's Sanity is back to full.\n[bob] [Bar] Your Sanity is 100%.\n"), out);
		assertEquals("[alice] [Bar] That player is not online.\n[alice] [Bar] Usage: /bar resetsanity [player]\n", run("alice /bar resetsanity carol", "alice /bar resetsanity"));
	}

	@Test
	void reloadReadsTheConfigAgain() throws Exception
	{
		// Both edits are made before any reload, so the reload from alice's command is what picks
		// them up.
		editConfig("&6&lBartender", "Tavern");
		editConfig("price: 10", "price: 12");
		String out = run("perm alice prinora.reload", "perm alice prinora.gui", "alice /bar reload", "alice /bar");
		assertTrue(out.startsWith("[alice] [Bar] The configuration is reloaded.\nalice opened \"Tavern\""), out);
		assertTrue(out.contains("Price: $12.0]"), out);
	}

	@Test
	void consoleReloadReadsTheConfigToo() throws Exception
	{
		editConfig("&6&lBartender", "Tavern");
		// The console's reply carries no "[Bar]" prefix, unlike the reply a player gets.
		assertEquals("The configuration is reloaded.\n", run("/bar reload"));
		assertEquals("Tavern", Main.bartenderTitle);
	}

	@Test
	void helpListsAdminLinesOnlyForWildcardOrOp() throws Exception
	{
		// Permission nodes are matched as exact strings, so "prinora.*" is granted here as a
		// literal node.
		String admin = run("perm alice prinora.*", "alice /bar help");
		assertTrue(admin.contains("[alice] » /Bar SetSanity [name] [Percentage]: Gives Sanity to player\n"), admin);
		assertTrue(admin.endsWith("[alice] » /Bar Info: Shows you plugin's info\n"), admin);
		// Holding help and setsanity, but neither op nor the wildcard, bob gets only the player
		// lines; an unknown subcommand shows the help too.
		String player = run("perm bob prinora.help", "perm bob prinora.setsanity", "bob /bar whatever");
		assertTrue(player.contains("[bob] » /Drunk /DrunkLevel: Shows you your Sanity level\n[bob] » /Bar Help"), player);
		assertTrue(run("/bar help").contains("> /Charity Reload: Reloads plugin's configuration file\n"));
	}

	@Test
	void infoShowsAuthorAndVersion() throws Exception
	{
		assertTrue(run("perm bob prinora.info", "bob /bar info").endsWith("[bob] » Version: v1.0\n[bob] » HopLabs Discord: BarkeepDev\n"));
		assertTrue(run("/bar info").endsWith("> Version: v1.0\n"));
	}

	@Test
	void switchedOffEveryCommandIsNotAvailable() throws Exception
	{
		// Only a change of case: "True" switches the plug-in off, and reload still works while it
		// is off.
		editConfig("enablePlugin: \"true\"", "enablePlugin: \"True\"");
		String out = run("/bar reload", "op alice", "alice /bar", "alice /drunk", "/bar info");
		assertEquals("The configuration is reloaded.\n[alice] [Bar] The bar is closed.\n[alice] [Bar] The bar is closed.\nThe bar is closed.\n", out);
	}

	@Test
	void commandsWithoutPermissionAreRefused() throws Exception
	{
		String refused = "[bob] [Bar] You have no permission to do that.\n";
		String out = run("perm bob prinora.help", "bob /drunk", "bob /bar setsanity bob 5", "bob /bar resetsanity bob", "bob /bar reload", "bob /bar info");
		assertEquals(refused + refused + refused + refused, out);
		// With no permissions at all, carol is sent no message.
		assertFalse(run("carol /bar help").contains("carol"));
	}
}
