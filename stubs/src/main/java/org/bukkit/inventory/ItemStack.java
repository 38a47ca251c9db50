// Stand-in for Bukkit's ItemStack, part of the plain stand-in server in stubs/.
package org.bukkit.inventory;

import org.bukkit.Material;

/** A stack of items; the damage value tells apart variants such as typed spawn eggs. */
public class ItemStack {
	private final Material type;
	private final short damage;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.damage = damage;
	}

	/** The type, and its damage value where one is set. */
	@Override
	public String toString() {
		return type + (damage != 0 ? ":" + damage : "");
	}
}
