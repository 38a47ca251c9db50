// Stand-in for Bukkit's Player, part of the plain stand-in server in stubs/.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/** An online player; what it is sent is printed as "[NAME] message". It has a permission only while op. */
public class Player implements CommandSender {
	private final String name;
	private boolean op;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setOp(boolean value) {
		op = value;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		return op;
	}
}
