// A plain stand-in for a Minecraft server running Bukkit: it loads the plugin by plugin.yml and hands it events.
package standin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class StandInServer implements Server, PluginManager, World {
	public final List<String> recipes = new ArrayList<String>();
	public final List<ItemStack> drops = new ArrayList<ItemStack>();
	public final List<String> sounds = new ArrayList<String>();
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final Map<String, Block> blocks = new HashMap<String, Block>();

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer();
		System.out.println(server.load().getClass().getName() + " enabled");
		for (String recipe : server.recipes) {
			System.out.println(recipe);
		}
	}

	public Plugin load() throws Exception {
		Bukkit.setServer(this);
		// plugin.yml's plain "key: value" lines read as properties.
		Properties yml = new Properties();
		yml.load(getClass().getResourceAsStream("/plugin.yml"));
		Plugin plugin = (Plugin) Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		return plugin;
	}

	// Written out when added, as a server copies a recipe then.
	public boolean addRecipe(Recipe recipe) {
		String line = recipe.getResult().getItemMeta().getDisplayName().replaceAll("\u00A7.", "");
		if (recipe instanceof ShapedRecipe) {
			line += " " + Arrays.toString(((ShapedRecipe) recipe).getShape());
			for (Map.Entry<Character, ItemStack> ingredient : ((ShapedRecipe) recipe).getIngredientMap().entrySet()) {
				line += " " + ingredient.getKey() + "=" + name(ingredient.getValue());
			}
		} else {
			for (ItemStack ingredient : ((ShapelessRecipe) recipe).getIngredientList()) {
				line += " " + name(ingredient);
			}
		}
		return recipes.add(line);
	}

	private static String name(ItemStack item) {
		return item.getType() + (item.getDurability() == 0 ? "" : ":" + item.getDurability());
	}

	public PluginManager getPluginManager() {
		return this;
	}

	/**
	 * The plugin is ignored, whereas Bukkit refuses a plugin that is not enabled.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	public void callEvent(Event event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				// Unlike Bukkit, which also finds non-public handlers, only public annotated
				// methods are called here.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						// A handler's exception is passed on to the caller, whereas Bukkit logs it
						// and carries on.
						throw new RuntimeException(e);
					}
				}
			}
		}
	}

	public Block getBlockAt(final int x, final int y, final int z) {
		final World world = this;
		String key = x + "," + y + "," + z;
		// Any position not yet seen becomes a new AIR block, not world terrain.
		if (!blocks.containsKey(key)) {
			blocks.put(key, new Block() {
				private Material type = Material.AIR;
				private final Map<String, MetadataValue> metadata = new HashMap<String, MetadataValue>();

				public Material getType() {
					return type;
				}

				public void setType(Material type) {
					this.type = type;
				}

				public Location getLocation() {
					return new Location(world, x, y, z);
				}

				public World getWorld() {
					return world;
				}

				public boolean hasMetadata(String metadataKey) {
					return metadata.containsKey(metadataKey);
				}

				public void setMetadata(String metadataKey, MetadataValue newMetadataValue) {
					metadata.put(metadataKey, newMetadataValue);
				}

				public void removeMetadata(String metadataKey, Plugin owningPlugin) {
					metadata.remove(metadataKey);
				}
			});
		}
		return blocks.get(key);
	}

	public Item dropItemNaturally(Location location, ItemStack item) {
		// Records the stack instead of spawning an item entity.
		drops.add(item);
		return () -> item;
	}

	public void playEffect(Location location, Effect effect, int data) {
		sounds.add(effect + " " + data);
	}

	public Player player(final GameMode mode, final int foodLevel) {
		return new Player() {
			private int food = foodLevel;

			public GameMode getGameMode() {
				return mode;
			}

			public int getFoodLevel() {
				return food;
			}

			public void setFoodLevel(int value) {
				food = value;
			}

			public void playSound(Location location, Sound sound, float volume, float pitch) {
				sounds.add(sound.toString());
			}
		};
	}
}
