// Stand-in for Bukkit's JavaPlugin, part of the plain stand-in server in stubs/.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

/** The base of a plug-in's main class; its data folder is plugins/NAME in the server's working folder. */
public abstract class JavaPlugin {
	private Server server;
	private PluginDescriptionFile description;
	private FileConfiguration config;

	/** Reads plugin.yml from the plug-in's jar and creates the main class that it names. */
	public static JavaPlugin load(File jar, Server server) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() },
				JavaPlugin.class.getClassLoader());
		try (InputStream input = loader.findResource("plugin.yml").openStream()) {
			PluginDescriptionFile description = new PluginDescriptionFile(new Yaml().load(input));
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor()
					.newInstance();
			plugin.server = server;
			plugin.description = description;
			return plugin;
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	/** Returning false makes the server send the command's usage from plugin.yml. */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Logger getLogger() {
		return Logger.getLogger(description.getName());
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return new File("plugins", description.getName());
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/** Reads config.yml from the data folder over the one bundled in the jar, which gives the defaults. */
	public void reloadConfig() {
		config = new FileConfiguration();
		File file = new File(getDataFolder(), "config.yml");
		try {
			config.load(getClass().getResourceAsStream("/config.yml"));
			if (file.exists()) {
				config.load(new FileInputStream(file));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Copies the bundled config.yml into the data folder when none is there. */
	public void saveDefaultConfig() {
		File file = new File(getDataFolder(), "config.yml");
		if (!file.exists()) {
			getDataFolder().mkdirs();
			try (InputStream input = getClass().getResourceAsStream("/config.yml")) {
				Files.copy(input, file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
