// Stand-in for Bukkit's ShapedRecipe, part of the plain stand-in server in stubs/.
package org.bukkit.inventory;

import org.bukkit.Material;

/** A recipe whose ingredients lie in a shape; the stand-in does not craft, so it keeps the result alone. */
public class ShapedRecipe implements Recipe {
	private final ItemStack result;

	public ShapedRecipe(ItemStack result) {
		this.result = result;
	}

	public ShapedRecipe shape(String... rows) {
		return this;
	}

	public ShapedRecipe setIngredient(char key, Material ingredient) {
		return this;
	}

	@Override
	public ItemStack getResult() {
		return result;
	}
}
