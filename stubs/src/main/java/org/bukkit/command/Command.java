// Stand-in for Bukkit's Command, part of the plain stand-in server in stubs/.
package org.bukkit.command;

import java.util.List;

/** A command that plugin.yml declares, with its usage line and aliases. */
public class Command {
	private final String name;
	private final String usage;
	private final List<String> aliases;

	public Command(String name, String usage, List<String> aliases) {
		this.name = name;
		this.usage = usage;
		this.aliases = aliases;
	}

	public String getName() {
		return name;
	}

	public String getUsage() {
		return usage;
	}

	public List<String> getAliases() {
		return aliases;
	}
}
