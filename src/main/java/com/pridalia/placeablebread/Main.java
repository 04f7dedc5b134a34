/*
 * Adds placeable food heads to a Bukkit server. onEnable builds each food as a named player-head
 * item with a gold lore line, registers its crafting recipe, stores the items in static fields and
 * then registers this class for events. Placing a head whose lore matches tags the block with a
 * metadata key named for the food. Right-clicking a tagged block while hungry eats it, and
 * breaking it in survival drops the stored item; an explosion does the same for some kinds. The
 * static plugin reference owns every metadata mark, so every set and remove call uses it.
 */
package com.pridalia.placeablebread;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	

	/**
	 * Template items built in onEnable and dropped back when a placed food block is broken or
	 * exploded; they stay null until onEnable runs.
	 */
	public static ItemStack Bread;
	public static ItemStack Strawberry;
	public static ItemStack Donut;
	public static ItemStack Popcorn;
	public static ItemStack Muffin;
	public static ItemStack Hamburger;
	public static ItemStack Cake;
	public static ItemStack Taco;
	/**
	 * Set to this instance in onEnable and passed as the owner to every setMetadata and
	 * removeMetadata call, since marks are removed per owning plugin.
	 */
	private static Plugin plugin;

    /**
     * Builds one player-head item: damage value 3 of SKULL_ITEM is the player-head variant, the
     * owner name picks the skin, and the lore gets a gold prefix. onBlockPlace finds the food
     * again by that exact gold lore string, so changing a lore text here means changing it there
     * too.
     */
    public ItemStack makeHead(String name, String lore, String head) {
        ItemStack citem = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
        SkullMeta skullMeta = (SkullMeta) citem.getItemMeta();
        skullMeta.setDisplayName(ChatColor.RESET + name);
        skullMeta.setOwner(head);
        ArrayList<String> slore = new ArrayList<String>();
        slore.add(ChatColor.GOLD + lore);
        skullMeta.setLore(slore);
        citem.setItemMeta(skullMeta);
        return citem;
    }

	// Metadata stays on the location, so a food block that is gone must lose its marks.
	private void removeFood(Block block) {
		// All eight keys are cleared without checking which one the block carries.
		for (String food : new String[] {"Bread", "Donut", "Strawberry", "Popcorn", "Muffin", "Hamburger", "Cake", "Taco"}) {
			block.removeMetadata(food, plugin);
		}
	}

	public void onEnable() {
		// Set first, because the metadata calls in every handler read this static.
		plugin = this;
		//Donuts
        ItemStack cdonut = makeHead("Donut", "Mmm ...", "FoodSkin01");
 		ShapedRecipe craftdonut = new ShapedRecipe(cdonut);
        // Eight wheat in a ring around an empty centre.
        craftdonut.shape(new String[] {"%%%", "% %", "%%%" }).setIngredient('%', Material.WHEAT);
        Bukkit.getServer().addRecipe(craftdonut);
        Donut = cdonut;
		
		//Popcorn
        ItemStack cpopcorn = makeHead("Popcorn", "Pop Pop Pop", "FoodSkin02");
 		ShapedRecipe craftpopcorn = new ShapedRecipe(cpopcorn);
        // Wheat between two paper in the middle row and one paper below it, with an empty top row.
        craftpopcorn.shape(new String[] {"   ","%S%", " % " }).setIngredient('%', Material.PAPER).setIngredient('S', Material.WHEAT);
        Bukkit.getServer().addRecipe(craftpopcorn);
        Popcorn = cpopcorn;
        
        //Muffin
        ItemStack cmuffin = makeHead("Muffin", "Cookies in a paper liner!", "FoodSkin03");
 		ShapedRecipe craftmuffin = new ShapedRecipe(cmuffin);
        craftmuffin.shape(new String[] {" Y ", "%S%", " % " }).setIngredient('%', Material.PAPER).setIngredient('S', Material.WHEAT).setIngredient('Y',Material.INK_SACK,3);
        Bukkit.getServer().addRecipe(craftmuffin);
        Muffin = cmuffin;
        
        //Hamburger
        ItemStack chamburger = makeHead("Hamburger", "A meal in a bun", "FoodSkin04");
        ShapedRecipe crafthamburger = new ShapedRecipe(chamburger);
        crafthamburger.shape(new String[] {"%%%", "SSS", "%%%" }).setIngredient('%', Material.WHEAT).setIngredient('S', Material.COOKED_BEEF);
        Bukkit.getServer().addRecipe(crafthamburger);
        Hamburger = chamburger;
        
        //Cake
        ItemStack ccake = makeHead("Mini Cake", "For on the go", "MHF_Cake");
        ShapelessRecipe craftcake = new ShapelessRecipe(ccake);
        // Shapeless, so one wheat, one egg and one sugar craft it from any slots.
        craftcake.addIngredient(Material.WHEAT).addIngredient(Material.EGG).addIngredient(Material.SUGAR);
        Bukkit.getServer().addRecipe(craftcake);
        Cake = ccake;

        //Taco
        ItemStack ctaco = makeHead("Taco", "Pure Tasty", "FoodSkin05");
 		ShapedRecipe crafttaco = new ShapedRecipe(ctaco);
        crafttaco.shape(new String[] {"   ","SSS", "%%%" }).setIngredient('%', Material.WHEAT).setIngredient('S', Material.GRILLED_PORK);
        Bukkit.getServer().addRecipe(crafttaco);
        Taco = ctaco;

        //Bread
		ItemStack cbread = makeHead("Bread", "Nom Nom Nom", "FoodSkin06");
		// The one recipe object is reshaped to a full row of wheat at the top, middle and bottom,
		// with addRecipe called after each shape.
		ShapedRecipe craftbread = new ShapedRecipe(cbread);
		craftbread.shape(new String[]{"%%%", "   ", "   "}).setIngredient('%', Material.WHEAT);
		Bukkit.getServer().addRecipe(craftbread);
		craftbread.shape(new String[]{"   ", "%%%", "   "}).setIngredient('%', Material.WHEAT);
		Bukkit.getServer().addRecipe(craftbread);
		craftbread.shape(new String[]{"   ", "   ", "%%%"}).setIngredient('%', Material.WHEAT);
		Bukkit.getServer().addRecipe(craftbread);
		Bread = cbread;

		//StrawBerry has no recipe, but a placed one must drop even before grass has yielded one
		Strawberry = makeHead("StrawBerry", "Juicy!", "FoodSkin07");

		// Registered last, so every static item is set before any handler can read it.
		getServer().getPluginManager().registerEvents(this, this);
	}

	@EventHandler
	public void onBlockBreak(BlockBreakEvent event) {
		Block block = event.getBlock();
		Player player = event.getPlayer();

		Random rand = new Random();
		// nextInt(10) gives 0 to 9, so a strawberry drops on about one grass break in ten, and
		// only in survival.
		int randomnumber = rand.nextInt(10);
		
		if(block.getType() == Material.LONG_GRASS && randomnumber == 0 && player.getGameMode().equals(GameMode.SURVIVAL)) {
			ItemStack sstrawberry = makeHead("StrawBerry", "Juicy!", "FoodSkin07");
			// Cancelling stops the vanilla break; the new strawberry head is dropped in its place
			// and replaces the Strawberry field.
			event.setCancelled(true);
			block.getLocation().getWorld().dropItemNaturally(block.getLocation(), sstrawberry);
			Strawberry = sstrawberry;
		}
		
		// In creative this check fails, so the break goes ahead uncancelled and the marks are
		// removed below without a food drop.
		if((block.hasMetadata("Bread")||block.hasMetadata("Donut")||block.hasMetadata("Strawberry")||block.hasMetadata("Popcorn")||block.hasMetadata("Muffin")||block.hasMetadata("Hamburger")||block.hasMetadata("Cake")||block.hasMetadata("Taco")) && player.getGameMode().equals(GameMode.SURVIVAL)) {

			// Cancelled and cleared by hand so the vanilla skull drop does not happen. The checks
			// below still work after setType because the marks stay on the location until
			// removeFood.
			event.setCancelled(true);
			block.setType(Material.AIR);

			if(block.hasMetadata("Bread")) {
				block.getLocation().getWorld().dropItemNaturally(block.getLocation(), Bread);
			}
			
			if(block.hasMetadata("Donut")) {
				block.getLocation().getWorld().dropItemNaturally(block.getLocation(), Donut);
			}
			
			if(block.hasMetadata("Strawberry")) {
				block.getLocation().getWorld().dropItemNaturally(block.getLocation(), Strawberry);
			}
			
			if(block.hasMetadata("Popcorn")) {
				block.getLocation().getWorld().dropItemNaturally(block.getLocation(), Popcorn);
			}
			
			if(block.hasMetadata("Muffin")) {
				block.getLocation().getWorld().dropItemNaturally(block.getLocation(), Muffin);
			}
			
			if(block.hasMetadata("Hamburger")) {
				block.getLocation().getWorld().dropItemNaturally(block.getLocation(), Hamburger);
			}
			
			if(block.hasMetadata("Cake")) {
				block.getLocation().getWorld().dropItemNaturally(block.getLocation(), Cake);
			}
			
			if(block.hasMetadata("Taco")) {
				block.getLocation().getWorld().dropItemNaturally(block.getLocation(), Taco);
			}

		}

		// The block is gone unless the break was cancelled and the block left standing.
		if (block.getType() == Material.AIR || !event.isCancelled()) {
			removeFood(block);
		}
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		Block block = event.getClickedBlock();

		// The action is tested first, so the clicked block, which is null for clicks on air, is
		// read only for RIGHT_CLICK_BLOCK. Eating needs a food level below 20.
		if (event.getAction() == Action.RIGHT_CLICK_BLOCK && (block.hasMetadata("Bread")||block.hasMetadata("Donut")||block.hasMetadata("Strawberry")||block.hasMetadata("Popcorn")||block.hasMetadata("Muffin")||block.hasMetadata("Hamburger")||block.hasMetadata("Cake")||block.hasMetadata("Taco")) && player.getFoodLevel() < 20) {

			player.playSound(block.getLocation(), Sound.EAT, 3.0f, 0.0f);

			// Only the first matching key in this chain counts, so a block with two marks is eaten
			// as the earlier one.
			if (block.hasMetadata("Bread")) {
				player.setFoodLevel(player.getFoodLevel() + 5);
				block.getWorld().playEffect(block.getLocation(), Effect.STEP_SOUND, 179);
			} else if (block.hasMetadata("Strawberry")) {
				player.setFoodLevel(player.getFoodLevel() + 3);
				block.getWorld().playEffect(block.getLocation(), Effect.STEP_SOUND, 152);
			} else if (block.hasMetadata("Popcorn")) {
				player.setFoodLevel(player.getFoodLevel() + 4);
				block.getWorld().playEffect(block.getLocation(), Effect.STEP_SOUND, 179);
			} else if (block.hasMetadata("Muffin")) {
				player.setFoodLevel(player.getFoodLevel() + 5);
				block.getWorld().playEffect(block.getLocation(), Effect.STEP_SOUND, 179);
			} else if (block.hasMetadata("Donut")) {
				player.setFoodLevel(player.getFoodLevel() + 6);
				block.getWorld().playEffect(block.getLocation(), Effect.STEP_SOUND, 179);
			} else if (block.hasMetadata("Hamburger")) {
				player.setFoodLevel(player.getFoodLevel() + 15);
				block.getWorld().playEffect(block.getLocation(), Effect.STEP_SOUND, 179);
			} else if (block.hasMetadata("Cake")) {
				player.setFoodLevel(player.getFoodLevel() + 7);
				block.getWorld().playEffect(block.getLocation(), Effect.STEP_SOUND, 179);
			} else if (block.hasMetadata("Taco")) {
				player.setFoodLevel(player.getFoodLevel() + 8);
				block.getWorld().playEffect(block.getLocation(), Effect.STEP_SOUND, 179);
			}

			// The food block is cleared and its marks dropped, so it cannot be eaten twice.
			block.setType(Material.AIR);
			removeFood(block);

			// The sum can pass 20 before this clamp: at level 17, a hamburger sets 32, which
			// becomes 20.
			if (player.getFoodLevel() > 20) {
				player.setFoodLevel(20);
			}
		}
	}

	@EventHandler
	public void onExplode(EntityExplodeEvent e) {
		// Each listed block marked Bread, Strawberry or Donut is cleared and drops its item. Marks
		// on any listed block are removed when it is air or the explosion was not cancelled.
		for (Block block : e.blockList()) {
			if (block.hasMetadata("Bread")) {
				block.setType(Material.AIR);
				block.getLocation().getWorld().dropItemNaturally(block.getLocation(), Bread);
			} else if (block.hasMetadata("Strawberry")) {
				block.setType(Material.AIR);
				block.getLocation().getWorld().dropItemNaturally(block.getLocation(), Strawberry);
			} else if (block.hasMetadata("Donut")) {
				block.setType(Material.AIR);
				block.getLocation().getWorld().dropItemNaturally(block.getLocation(), Donut);
			}
			if (block.getType() == Material.AIR || !e.isCancelled()) {
				removeFood(block);
			}
		}
	}

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event) {
		Block block = event.getBlockPlaced();
		ItemStack item = event.getItemInHand();

		// Material.SKULL is the placed head block; items with no lore are skipped so the lore
		// calls below never read null.
		if (block.getType() == Material.SKULL && item.getItemMeta().getLore() != null) {
			// The first lore text that matches picks the key, and a head with none of these lines
			// gets no mark.
			if (item.getItemMeta().getLore().contains(ChatColor.GOLD + "Nom Nom Nom")) {
				// Only the presence of the key is ever checked, so the stored value is not read.
				block.setMetadata("Bread", new FixedMetadataValue(plugin, "yes!"));
			} else if (item.getItemMeta().getLore().contains(ChatColor.GOLD + "Juicy!")) {
				block.setMetadata("Strawberry", new FixedMetadataValue(plugin, "yes!"));
			} else if (item.getItemMeta().getLore().contains(ChatColor.GOLD + "Mmm ...")) {
				block.setMetadata("Donut", new FixedMetadataValue(plugin, "yes!"));
            } else if (item.getItemMeta().getLore().contains(ChatColor.GOLD + "Pop Pop Pop")) {
                block.setMetadata("Popcorn", new FixedMetadataValue(plugin, "yes!"));
            } else if (item.getItemMeta().getLore().contains(ChatColor.GOLD + "Cookies in a paper liner!")) {
                block.setMetadata("Muffin", new FixedMetadataValue(plugin, "yes!"));
            } else if (item.getItemMeta().getLore().contains(ChatColor.GOLD + "A meal in a bun")) {
                block.setMetadata("Hamburger", new FixedMetadataValue(plugin, "yes!"));
            } else if (item.getItemMeta().getLore().contains(ChatColor.GOLD + "For on the go")) {
                block.setMetadata("Cake", new FixedMetadataValue(plugin, "yes!"));
            } else if (item.getItemMeta().getLore().contains(ChatColor.GOLD + "Pure Tasty")) {
                block.setMetadata("Taco", new FixedMetadataValue(plugin, "yes!"));
            }
		}
	}

}
