// Stand-in for Bukkit's CommandSender, part of the plain stand-in server in stubs/.
package org.bukkit.command;

/** Whoever runs a command: the console or a player. */
public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String name);
}
