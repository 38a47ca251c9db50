// Stand-in for Bukkit's Server, and the plain stand-in server itself, in stubs/. It loads one plug-in from
// its jar, enables it and hands it console commands; it does not craft, save worlds or speak the game's protocol.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/** The running server: its online players, recipes and plug-in, and the console, which has every permission. */
public class Server {
	private static final Pattern AS_PLAYER = Pattern.compile("(\\S+): (.*)");
	private final PluginManager pluginManager = new PluginManager();
	private final List<Recipe> recipes = new ArrayList<>();
	private final List<Player> players = new ArrayList<>();
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			System.out.println(message);
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	};
	private JavaPlugin plugin;

	/**
	 * Arguments: the plug-in's jar, then the names of the players that are online (and not op). Reads console
	 * lines until the end of input or "stop", then disables the plug-in.
	 */
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%n");
		Server server = new Server();
		Bukkit.server = server;
		for (String name : Arrays.copyOfRange(args, 1, args.length)) {
			server.players.add(new Player(name));
		}
		server.plugin = JavaPlugin.load(new File(args[0]), server);
		server.plugin.onEnable();
		System.out.println("Done; type a command, or stop");
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = input.readLine()) != null && !line.trim().equals("stop");) {
			server.dispatch(line);
		}
		server.plugin.onDisable();
	}

	/** Runs "command args" as the console, or "NAME: command args" as the online player NAME. */
	private void dispatch(String line) {
		CommandSender sender = console;
		Matcher asPlayer = AS_PLAYER.matcher(line);
		if (asPlayer.matches()) {
			sender = getPlayer(asPlayer.group(1));
			line = asPlayer.group(2);
			if (sender == null) {
				console.sendMessage(asPlayer.group(1) + " is not online");
				return;
			}
		}
		String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
		String label = words[0];
		if (label.isEmpty()) {
			return;
		}
		for (Command command : plugin.getDescription().getCommands()) {
			if (command.getName().equalsIgnoreCase(label) || command.getAliases().contains(label.toLowerCase())) {
				if (!plugin.onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length))) {
					sender.sendMessage(command.getUsage());
				}
				return;
			}
		}
		sender.sendMessage("Unknown command");
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void addRecipe(Recipe recipe) {
		recipes.add(recipe);
		System.out.println("Added recipe for " + recipe.getResult());
	}

	public void broadcastMessage(String message) {
		console.sendMessage(message);
		players.forEach(player -> player.sendMessage(message));
	}

	/** An online player by exact name, else the first whose name starts with it, ignoring case; or null. */
	public Player getPlayer(String name) {
		Player found = null;
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
			if (found == null && player.getName().toLowerCase().startsWith(name.toLowerCase())) {
				found = player;
			}
		}
		return found;
	}
}
