// Stand-in for Bukkit's Recipe, part of the plain stand-in server in stubs/.
package org.bukkit.inventory;

/** A crafting recipe; the stand-in server keeps it but does not craft. */
public interface Recipe {
	ItemStack getResult();
}
