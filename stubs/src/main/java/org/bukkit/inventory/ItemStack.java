// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
	private final Material type;
	private final short damage;
	private ItemMeta meta = new Meta();

	/**
	 * The amount is ignored here, whereas Bukkit keeps it.
	 */
	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.damage = damage;
	}

	public Material getType() {
		return type;
	}

	public short getDurability() {
		return damage;
	}

	/**
	 * Returns the stack's own meta, whereas Bukkit returns a copy.
	 */
	public ItemMeta getItemMeta() {
		return meta;
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta;
		return true;
	}

	private static class Meta implements SkullMeta {
		private String displayName, owner;
		private List<String> lore;

		public String getDisplayName() {
			return displayName;
		}

		public void setDisplayName(String name) {
			displayName = name;
		}

		public List<String> getLore() {
			return lore;
		}

		public void setLore(List<String> lore) {
			this.lore = lore;
		}

		public String getOwner() {
			return owner;
		}

		public boolean setOwner(String owner) {
			this.owner = owner;
			return true;
		}
	}
}
