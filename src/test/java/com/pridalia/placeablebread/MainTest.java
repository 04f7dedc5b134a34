/*
 * Drives the plugin's Main class through StandInServer with hand-built Bukkit events, then checks
 * what it leaves behind in the server's recorded recipes, drops and sounds, and in block types,
 * block metadata and player food levels. Before each test the static Strawberry item is cleared
 * and a fresh server is loaded, which enables the plugin. The helpers place skull blocks one step
 * further along z each time, so every placement gets its own block, and break blocks as a player
 * of a chosen game mode. The server's public lists keep growing across one test, so a test clears
 * a list before it checks a later phase.
 */
package com.pridalia.placeablebread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;

public class MainTest {
	/**
	 * Metadata keys in the same order as the foods array in placingMarksTheBlockWithItsFood, which
	 * pairs the two by index.
	 */
	private static final String[] KEYS = {"Donut", "Popcorn", "Muffin", "Hamburger", "Cake", "Taco", "Bread"};
	private StandInServer server;
	/**
	 * Next free z for place. JUnit builds a new instance for each test, so this restarts at 0,
	 * matching the fresh server's empty block map.
	 */
	private int placed;

	@Before
	public void load() throws Exception {
		// Statics start empty, as after a restart.
		Main.Strawberry = null;
		server = new StandInServer();
		server.load();
	}

	/**
	 * Sets the block to SKULL before firing the event, as it would be after a real placement; for
	 * example, the third call uses (0, 64, 2).
	 */
	private Block place(ItemStack item) {
		Block block = server.getBlockAt(0, 64, placed++);
		block.setType(Material.SKULL);
		server.callEvent(new BlockPlaceEvent(block, item));
		return block;
	}

	/**
	 * The breaking player always has food level 20. The event is returned so callers can see
	 * whether a handler cancelled it.
	 */
	private BlockBreakEvent breakBlock(Block block, GameMode mode) {
		BlockBreakEvent event = new BlockBreakEvent(block, server.player(mode, 20));
		server.callEvent(event);
		return event;
	}

	/**
	 * Breaks the same grass block repeatedly and counts the cancelled breaks. The final check
	 * shows no break turned the grass into another type.
	 */
	private int breakGrass(GameMode mode, int times) {
		Block grass = server.getBlockAt(1, 64, 0);
		grass.setType(Material.LONG_GRASS);
		int cancelled = 0;
		for (int i = 0; i < times; i++) {
			cancelled += breakBlock(grass, mode).isCancelled() ? 1 : 0;
		}
		assertEquals(Material.LONG_GRASS, grass.getType());
		return cancelled;
	}

	@Test
	public void enableAddsRecipesAndHeads() {
		assertEquals(9, server.recipes.size());
		assertEquals("Bread [%%%,    ,    ] %=WHEAT", server.recipes.get(6));
		assertEquals("Bread [   , %%%,    ] %=WHEAT", server.recipes.get(7));
		assertEquals("Bread [   ,    , %%%] %=WHEAT", server.recipes.get(8));
		// contains is used because a shaped recipe's ingredient entries are written in HashMap
		// order.
		assertTrue(server.recipes.get(2).contains(" Y=INK_SACK:3"));
		assertEquals("Mini Cake WHEAT EGG SUGAR", server.recipes.get(4));
		SkullMeta meta = (SkullMeta) Main.Donut.getItemMeta();
		assertEquals("FoodSkin01", meta.getOwner());
		assertEquals(Arrays.asList("\u00A76Mmm ..."), meta.getLore());
	}

	@Test
	public void placingMarksTheBlockWithItsFood() {
		ItemStack[] foods = {Main.Donut, Main.Popcorn, Main.Muffin, Main.Hamburger, Main.Cake, Main.Taco, Main.Bread};
		for (int i = 0; i < foods.length; i++) {
			assertTrue(KEYS[i], place(foods[i]).hasMetadata(KEYS[i]));
		}
		// A plain skull item with damage 3 and no food meta must leave every food key unset.
		Block plain = place(new ItemStack(Material.SKULL_ITEM, 1, (short) 3));
		for (String key : KEYS) {
			assertFalse(key, plain.hasMetadata(key));
		}
	}

	@Test
	public void breakingGivesTheFoodBackInSurvivalOnly() {
		Block block = place(Main.Hamburger);
		// In survival the handler cancels the break, sets the block to AIR itself and drops the
		// food.
		assertTrue(breakBlock(block, GameMode.SURVIVAL).isCancelled());
		assertEquals(Material.AIR, block.getType());
		// The stub ItemStack does not override equals, so the drop must be the very Main.Hamburger
		// object.
		assertEquals(Arrays.asList(Main.Hamburger), server.drops);
		block.setType(Material.SKULL);
		// With its type reset to SKULL but its marker gone after the first break, the block now
		// breaks normally.
		assertFalse(breakBlock(block, GameMode.SURVIVAL).isCancelled());

		server.drops.clear();
		block = place(Main.Taco);
		// A creative break is not cancelled, still removes the Taco marker and drops nothing.
		assertFalse(breakBlock(block, GameMode.CREATIVE).isCancelled());
		assertFalse(block.hasMetadata("Taco"));
		assertEquals(Collections.emptyList(), server.drops);
	}

	@Test
	public void grassSometimesDropsAStrawberryInSurvival() {
		// 500 survival breaks must give between 11 and 149 strawberries, a wide band around a
		// random chance. Every cancelled break should match exactly one drop.
		int strawberries = breakGrass(GameMode.SURVIVAL, 500);
		assertTrue(String.valueOf(strawberries), strawberries > 10 && strawberries < 150);
		assertEquals(strawberries, server.drops.size());
		assertEquals("\u00A7rStrawBerry", server.drops.get(0).getItemMeta().getDisplayName());

		server.drops.clear();
		assertEquals(0, breakGrass(GameMode.CREATIVE, 200));
		assertEquals(Collections.emptyList(), server.drops);
	}

	@Test
	public void rightClickEatsTheFoodUpToTwenty() {
		Player player = server.player(GameMode.SURVIVAL, 10);
		Block bread = place(Main.Bread);
		// Bread eaten at food 10 gives 15, plays EAT and then a step effect with data 179, and
		// clears the block. A second click after the type is reset only to SKULL changes nothing,
		// because the marker is gone.
		server.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, bread));
		assertEquals(15, player.getFoodLevel());
		assertEquals(Arrays.asList("EAT", "STEP_SOUND 179"), server.sounds);
		assertEquals(Material.AIR, bread.getType());
		bread.setType(Material.SKULL);
		server.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, bread));
		assertEquals(15, player.getFoodLevel());

		player.setFoodLevel(17);
		// Starting from 17, the Hamburger leaves the player at 20, not above it.
		server.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, place(Main.Hamburger)));
		assertEquals(20, player.getFoodLevel());

		server.sounds.clear();
		Block muffin = place(Main.Muffin);
		// The food level is still 20 from the hamburger, so this right click does not eat the
		// muffin. The later assertions show it stays a SKULL and plays no sound, and the left
		// click at 10 changes nothing either.
		server.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, muffin));
		player.setFoodLevel(10);
		server.callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK, muffin));
		assertEquals(10, player.getFoodLevel());
		assertEquals(Material.SKULL, muffin.getType());
		assertEquals(Collections.emptyList(), server.sounds);
	}

	@Test
	public void explosionTurnsBreadStrawberryAndDonutIntoItems() {
		Block taco = place(Main.Taco);
		Block bread = place(Main.Bread);
		// Only Bread, Strawberry and Donut become drops, in list order. Taco stays a SKULL but
		// still loses its marker.
		server.callEvent(new EntityExplodeEvent(Arrays.asList(bread, place(Main.Strawberry), place(Main.Donut), taco)));
		assertEquals(Arrays.asList(Main.Bread, Main.Strawberry, Main.Donut), server.drops);
		assertEquals(Material.AIR, bread.getType());
		assertEquals(Material.SKULL, taco.getType());
		assertFalse(bread.hasMetadata("Bread") || taco.hasMetadata("Taco"));

		Block muffin = place(Main.Muffin);
		EntityExplodeEvent cancelled = new EntityExplodeEvent(Arrays.asList(muffin));
		// Once cancelled, the explosion leaves the muffin's marker in place.
		cancelled.setCancelled(true);
		server.callEvent(cancelled);
		assertTrue(muffin.hasMetadata("Muffin"));
	}
}
