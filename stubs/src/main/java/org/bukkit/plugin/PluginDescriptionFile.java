// Stand-in for Bukkit's PluginDescriptionFile, part of the plain stand-in server in stubs/.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;

/** What a plug-in's plugin.yml says: its name, version, main class and commands. */
public class PluginDescriptionFile {
	private final Map<String, Object> yaml;
	private final List<Command> commands = new ArrayList<>();

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(Map<String, Object> yaml) {
		this.yaml = yaml;
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) yaml.get("commands");
		if (declared != null) {
			declared.forEach((name, command) -> commands.add(new Command(name, (String) command.get("usage"),
					(List<String>) command.getOrDefault("aliases", List.of()))));
		}
	}

	public String getName() {
		return (String) yaml.get("name");
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}

	public String getMain() {
		return (String) yaml.get("main");
	}

	public List<Command> getCommands() {
		return commands;
	}
}
