// Stand-in for Bukkit's ShapedRecipe, part of the plain stand-in server in stubs/.
package org.bukkit.inventory;

import org.bukkit.Material;

/** A recipe whose ingredients lie in a shape; the stand-in does not craft, so it keeps the result alone. */
public class ShapedRecipe implements Recipe {
	private final ItemStack result;

	public ShapedRecipe(ItemStack result) {
		this.result = result;
	}

	/** Rows of the grid, all of one length, as a server checks them. */
	public ShapedRecipe shape(String... rows) {
		for (String row : rows) {
			if (row.length() != rows[0].length()) {
				throw new IllegalArgumentException("The rows of a recipe's shape must all be of one length");
			}
		}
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
