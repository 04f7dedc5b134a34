// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class ShapelessRecipe implements Recipe {
	private final ItemStack output;
	private final List<ItemStack> ingredients = new ArrayList<ItemStack>();

	public ShapelessRecipe(ItemStack result) {
		output = result;
	}

	/**
	 * Bukkit's nine-ingredient limit is not checked here.
	 */
	public ShapelessRecipe addIngredient(Material ingredient) {
		ingredients.add(new ItemStack(ingredient, 1, (short) 0));
		return this;
	}

	public List<ItemStack> getIngredientList() {
		return ingredients;
	}

	public ItemStack getResult() {
		return output;
	}
}
