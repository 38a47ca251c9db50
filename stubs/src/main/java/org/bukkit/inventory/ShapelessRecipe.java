// Stand-in for Bukkit's ShapelessRecipe, part of the plain stand-in server in stubs/.
package org.bukkit.inventory;

import org.bukkit.Material;

/** A recipe whose ingredients lie anywhere; the stand-in does not craft, so it keeps the result alone. */
public class ShapelessRecipe implements Recipe {
	private final ItemStack result;

	public ShapelessRecipe(ItemStack result) {
		this.result = result;
	}

	public ShapelessRecipe addIngredient(Material ingredient) {
		return this;
	}

	@Override
	public ItemStack getResult() {
		return result;
	}
}
