/*
 * Adds a Bukkit server plugin that, when enabled, may run an update check, registers a player
 * listener, writes the bundled config if it is absent and registers extra crafting recipes picked
 * by config booleans. One onCommand method handles every chat command. It matches on the
 * registered command name, checks a permission for each command, and reads config values such as
 * opMessage and chatBroad or text files in the server directory. The config is shared state:
 * onEnable reads the recipe flags once, while commands read their values on every call, so a later
 * reload reaches only the commands.
 */
package me.brivilix.plugin.MustHaves;

import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin main class; Bukkit makes one instance and calls onEnable, onCommand and onDisable on it,
 * so every command shares the config held by this object.
 */
public class MustHaves extends JavaPlugin {
	/**
	 * Built together with the plugin instance, so the same listener object is handed to
	 * registerEvents in onEnable.
	 */
	public PlayerListener pl = new PlayerListener();
	/**
	 * Stays null unless the updateChecker flag was true during onEnable; nothing else in this
	 * class reads it.
	 */
	protected UpdateChecker updateChecker;

	public void onEnable() {
		// Notify that it is enabled
		getLogger().info("Created By ExampleAuthor");

		// Config
		getConfig().options().copyDefaults(true);

		// Update Checker
		// getBoolean returns false for a key that is absent and has no default, so a missing key
		// skips the check.
		if (getConfig().getBoolean("updateChecker")) {
			// The checker gets this plugin and the feed address; the version and link are only
			// logged when updateNeeded returns true, so an up-to-date or failed check logs
			// nothing.
			this.updateChecker = new UpdateChecker(this,
					"http://dev.bukkit.org/server-mods/musthaves/files.rss");
			if (this.updateChecker.updateNeeded()) {
				getLogger().info(
						"A new version is available: "
								+ this.updateChecker.getVersion());
				getLogger().info(
						"Get it from: " + this.updateChecker.getLink());
			}
		}

		// Register Listener
		PluginManager pm = getServer().getPluginManager();
		// Binds the listener's event handlers to this plugin instance.
		pm.registerEvents(pl, this);

		// Config

		if (!new File(getDataFolder(), "config.yml").exists()) {
			// saveDefaultConfig copies the bundled config.yml only when the file is missing; note
			// that the update check above has already read the config before this file exists on a
			// first start.
			saveDefaultConfig();
		}

		// Recipes

		final ShapedRecipe spawner = new ShapedRecipe(new ItemStack(
				Material.MOB_SPAWNER, 1)).shape("%%%", "%*%", "%%%")
				.setIngredient('%', Material.IRON_INGOT)
				.setIngredient('*', Material.MONSTER_EGG);
		// Shape rows run top to bottom, so "* *" as the third row puts iron ingots in the two
		// bottom corners under six leather.
		final ShapedRecipe saddle = new ShapedRecipe(new ItemStack(
				Material.SADDLE, 1)).shape("%%%", "%%%", "* *")
				.setIngredient('*', Material.IRON_INGOT)
				.setIngredient('%', Material.LEATHER);
		final ShapedRecipe moss = new ShapedRecipe(new ItemStack(
				Material.MOSSY_COBBLESTONE, 1)).shape("%%%", "%*%", "%%%")
				.setIngredient('*', Material.COBBLESTONE)
				.setIngredient('%', Material.VINE);
		// Nine obsidian filling the whole grid yield a single bedrock block.
		final ShapedRecipe bedrock = new ShapedRecipe(new ItemStack(
				Material.BEDROCK, 1)).shape("***", "***", "***")
				.setIngredient('*', Material.OBSIDIAN);
		final ShapedRecipe command = new ShapedRecipe(new ItemStack(
				Material.COMMAND, 1)).shape("%*%", "%&%", "%%%")
				.setIngredient('%', Material.WOOD)
				.setIngredient('&', Material.REDSTONE)
				.setIngredient('*', Material.STONE_BUTTON);
		// Same ingredients as command, but the stone button sits in the bottom-right slot instead
		// of the top centre.
		final ShapedRecipe command0 = new ShapedRecipe(new ItemStack(
				Material.COMMAND, 1)).shape("%%%", "%&%", "%%*")
				.setIngredient('%', Material.WOOD)
				.setIngredient('&', Material.REDSTONE)
				.setIngredient('*', Material.STONE_BUTTON);
		final ShapedRecipe command1 = new ShapedRecipe(new ItemStack(
				Material.COMMAND, 1)).shape("%*%", "%&%", "%%%")
				.setIngredient('%', Material.WOOD)
				.setIngredient('&', Material.REDSTONE)
				.setIngredient('*', Material.STONE_BUTTON);
		// Each chainmail piece uses FIREBALL as its only ingredient; the helmet takes the top row
		// plus both sides of the middle row and leaves the bottom row blank.
		final ShapedRecipe chainHelm = new ShapedRecipe(new ItemStack(
				Material.CHAINMAIL_HELMET)).shape("%%%", "% %", "   ")
				.setIngredient('%', Material.FIREBALL);
		final ShapedRecipe chainChest = new ShapedRecipe(new ItemStack(
				Material.CHAINMAIL_CHESTPLATE)).shape("% %", "%%%", "%%%")
				.setIngredient('%', Material.FIREBALL);
		final ShapedRecipe chainLeg = new ShapedRecipe(new ItemStack(
				Material.CHAINMAIL_LEGGINGS)).shape("%%%", "% %", "% %")
				.setIngredient('%', Material.FIREBALL);
		final ShapedRecipe chainBoot = new ShapedRecipe(new ItemStack(
				Material.CHAINMAIL_BOOTS)).shape("   ", "% %", "% %")
				.setIngredient('%', Material.FIREBALL);
		// Shapeless: an egg and an iron ingot in any two slots give a MONSTER_EGG with no damage
		// value set, which the mob recipes below can take as input.
		final ShapelessRecipe spawn = new ShapelessRecipe(new ItemStack(
				Material.MONSTER_EGG, 1)).addIngredient(Material.EGG)
				.addIngredient(Material.IRON_INGOT);
		// The third ItemStack argument is the damage value, which alone tells these MONSTER_EGG
		// results apart; each of these recipes combines any MONSTER_EGG with one item specific to
		// that recipe.
		final ShapelessRecipe creeper = new ShapelessRecipe(new ItemStack(
				Material.MONSTER_EGG, 1, (short) 50))
				.addIngredient(Material.MONSTER_EGG)
				.addIngredient(Material.SULPHUR);
		final ShapelessRecipe skeleton = new ShapelessRecipe(new ItemStack(
				Material.MONSTER_EGG, 1, (short) 51))
				.addIngredient(Material.MONSTER_EGG)
				.addIngredient(Material.BONE);
		final ShapelessRecipe spider = new ShapelessRecipe(new ItemStack(
				Material.MONSTER_EGG, 1, (short) 52))
				.addIngredient(Material.MONSTER_EGG)
				.addIngredient(Material.SPIDER_EYE);
		final ShapelessRecipe zombie = new ShapelessRecipe(new ItemStack(
				Material.MONSTER_EGG, 1, (short) 54))
				.addIngredient(Material.MONSTER_EGG)
				.addIngredient(Material.ROTTEN_FLESH);
		final ShapelessRecipe slime = new ShapelessRecipe(new ItemStack(
				Material.MONSTER_EGG, 1, (short) 55))
				.addIngredient(Material.MONSTER_EGG)
				.addIngredient(Material.SLIME_BALL);
		final ShapelessRecipe ghast = new ShapelessRecipe(new ItemStack(
				Material.MONSTER_EGG, 1, (short) 56))
				.addIngredient(Material.MONSTER_EGG)
				.addIngredient(Material.GHAST_TEAR);
		final ShapelessRecipe enderman = new ShapelessRecipe(new ItemStack(
				Material.MONSTER_EGG, 1, (short) 58))
				.addIngredient(Material.MONSTER_EGG)
				.addIngredient(Material.ENDER_PEARL);
		final ShapelessRecipe caveSpider = new ShapelessRecipe(new ItemStack(
				Material.MONSTER_EGG, 1, (short) 59))
				.addIngredient(Material.MONSTER_EGG)
				.addIngredient(Material.FERMENTED_SPIDER_EYE);
		final ShapelessRecipe silverfish = new ShapelessRecipe(new ItemStack(
				Material.MONSTER_EGG, 1, (short) 60))
				.addIngredient(Material.MONSTER_EGG)
				.addIngredient(Material.STONE);
		final ShapelessRecipe blaze = new ShapelessRecipe(new ItemStack(
				Material.MONSTER_EGG, 1, (short) 61))
				.addIngredient(Material.MONSTER_EGG)
				.addIngredient(Material.BLAZE_POWDER);
		final ShapelessRecipe magmaCube = new ShapelessRecipe(new ItemStack(
				Material.MONSTER_EGG, 1, (short) 62))
				.addIngredient(Material.MONSTER_EGG)
				.addIngredient(Material.MAGMA_CREAM);
		final ShapelessRecipe pig = new ShapelessRecipe(new ItemStack(
				Material.MONSTER_EGG, 1, (short) 90))
				.addIngredient(Material.MONSTER_EGG)
				.addIngredient(Material.PORK);
		final ShapelessRecipe sheep = new ShapelessRecipe(new ItemStack(
				Material.MONSTER_EGG, 1, (short) 91))
				.addIngredient(Material.MONSTER_EGG)
				.addIngredient(Material.WOOL);
		final ShapelessRecipe cow = new ShapelessRecipe(new ItemStack(
				Material.MONSTER_EGG, 1, (short) 92))
				.addIngredient(Material.MONSTER_EGG)
				.addIngredient(Material.LEATHER);
		final ShapelessRecipe chicken = new ShapelessRecipe(new ItemStack(
				Material.MONSTER_EGG, 1, (short) 93))
				.addIngredient(Material.MONSTER_EGG)
				.addIngredient(Material.FEATHER);
		final ShapelessRecipe squid = new ShapelessRecipe(new ItemStack(
				Material.MONSTER_EGG, 1, (short) 94))
				.addIngredient(Material.MONSTER_EGG)
				.addIngredient(Material.INK_SACK);
		final ShapelessRecipe wolf = new ShapelessRecipe(new ItemStack(
				Material.MONSTER_EGG, 1, (short) 95))
				.addIngredient(Material.MONSTER_EGG)
				.addIngredient(Material.REDSTONE);
		final ShapelessRecipe mooshroom = new ShapelessRecipe(new ItemStack(
				Material.MONSTER_EGG, 1, (short) 96))
				.addIngredient(Material.MONSTER_EGG)
				.addIngredient(Material.RED_MUSHROOM);
		final ShapelessRecipe ocelot = new ShapelessRecipe(new ItemStack(
				Material.MONSTER_EGG, 1, (short) 98))
				.addIngredient(Material.MONSTER_EGG)
				.addIngredient(Material.RAW_FISH);
		final ShapelessRecipe villager = new ShapelessRecipe(new ItemStack(
				Material.MONSTER_EGG, 1, (short) 120))
				.addIngredient(Material.MONSTER_EGG)
				.addIngredient(Material.EMERALD);
		//Adding spawn every time
        getServer().addRecipe(spawn);
		// Flags are read with getBoolean, so a missing or non-boolean key leaves that recipe
		// unregistered; the three command recipes share this one flag.
		if (getConfig().getBoolean("command-block")) {
			getServer().addRecipe(command);
			getServer().addRecipe(command0);
			getServer().addRecipe(command1);
		}
		if (getConfig().getBoolean("bedrock")) {
			getServer().addRecipe(bedrock);
		}
		if (getConfig().getBoolean("mossy_cobble")) {
			getServer().addRecipe(moss);
		}
		// One flag controls all four chainmail pieces together.
		if (getConfig().getBoolean("chainmail")) {
			getServer().addRecipe(chainChest);
			getServer().addRecipe(chainLeg);
			getServer().addRecipe(chainBoot);
			getServer().addRecipe(chainHelm);
		}
		if (getConfig().getBoolean("saddle")) {
			getServer().addRecipe(saddle);
		}
		if (getConfig().getBoolean("spawner")) {
			getServer().addRecipe(spawner);
		}
		if (getConfig().getBoolean("creeper")) {
			getServer().addRecipe(creeper);
		}
		if (getConfig().getBoolean("skeleton")) {
			getServer().addRecipe(skeleton);
		}
		if (getConfig().getBoolean("spider")) {
			getServer().addRecipe(spider);
		}
		if (getConfig().getBoolean("zombie")) {
			getServer().addRecipe(zombie);
		}
		if (getConfig().getBoolean("slime")) {
			getServer().addRecipe(slime);
		}
		if (getConfig().getBoolean("ghast")) {
			getServer().addRecipe(ghast);
		}
		if (getConfig().getBoolean("enderman")) {
			getServer().addRecipe(enderman);
		}
		if (getConfig().getBoolean("caveSpider")) {
			getServer().addRecipe(caveSpider);
		}
		if (getConfig().getBoolean("silverfish")) {
			getServer().addRecipe(silverfish);
		}
		if (getConfig().getBoolean("blaze")) {
			getServer().addRecipe(blaze);
		}
		if (getConfig().getBoolean("magmaCube")) {
			getServer().addRecipe(magmaCube);
		}
		if (getConfig().getBoolean("pig")) {
			getServer().addRecipe(pig);
		}
		if (getConfig().getBoolean("sheep")) {
			getServer().addRecipe(sheep);
		}
		if (getConfig().getBoolean("cow")) {
			getServer().addRecipe(cow);
		}
		if (getConfig().getBoolean("chicken")) {
			getServer().addRecipe(chicken);
		}
		if (getConfig().getBoolean("squid")) {
			getServer().addRecipe(squid);
		}
		if (getConfig().getBoolean("wolf")) {
			getServer().addRecipe(wolf);
		}
		if (getConfig().getBoolean("mooshroom")) {
			getServer().addRecipe(mooshroom);
		}
		if (getConfig().getBoolean("ocelot")) {
			getServer().addRecipe(ocelot);
		}
		// Last flag checked; recipes are added only here, so changing a flag needs the plugin to
		// be enabled again.
		if (getConfig().getBoolean("villager")) {
			getServer().addRecipe(villager);
		}

	}

	// Plugin disabled
	public void onDisable() {
		// Notify that it is disabled
		getLogger().info("Created by ExampleAuthor.");
	}

	// Commands
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {

		// FakeOP Command
		if (cmd.getName().equalsIgnoreCase("fakeop")) {
			// Without the permission this branch still returns true, so the sender sees neither a
			// reply nor the usage text.
			if (sender.hasPermission("musthaves.fakeop")) {
				// Ensure a single argument
				if (args.length != 1) {
					sender.sendMessage(ChatColor.RED
							+ "Usage: /fakeop <player>");
					return true;
				}
				// Fake op command
				if (args.length == 1) {
					// getPlayer only finds players who are online, which is why a null result is
					// reported as "not online".
					Player target = Bukkit.getServer().getPlayer(args[0]);
					// Player not online
					if (target == null) {
						sender.sendMessage(ChatColor.RED + "Player is '"
								+ args[0] + "' not online!");
						return true;
					}
					// How it works
					if (target != null) {
						// Only a message is sent; the target's operator status is untouched, yet
						// it gets the same text /op sends. If opMessage is absent, getString
						// returns null and the message shows the word null.
						String opMessage = this.getConfig().getString(
								"opMessage");
						target.sendMessage(ChatColor.YELLOW + opMessage);
						sender.sendMessage("Fake opped " + target.getName());
						return true;
					}
				}
			}
			return true;
		}
		// OP Command
		if (cmd.getName().equalsIgnoreCase("op")) {
			// As with /fakeop, a sender lacking the permission gets a silent true.
			if (sender.hasPermission("musthaves.op")) {
				// Ensure a single argument
				if (args.length != 1) {
					sender.sendMessage(ChatColor.RED + "Usage: /op <player>");
					return true;
				}
				// The op command
				if (args.length == 1) {
					Player target = Bukkit.getServer().getPlayer(args[0]);
					// Player not online
					if (target == null) {
						sender.sendMessage(ChatColor.RED + "Player is '"
								+ args[0] + "' not online!");
						return true;
					}
					// How it works
					if (target != null) {
						// Grants real operator status first, then sends the same opMessage as
						// /fakeop; the sender gets no confirmation.
						target.setOp(true);
						String opMessage = this.getConfig().getString(
								"opMessage");
						target.sendMessage(ChatColor.YELLOW + opMessage);
						return true;
					}
				}
			}
			return true;
		}
		// Without musthaves.modspeak this branch does not return, so control passes every later
		// check and reaches the final return false.
		if (cmd.getName().equalsIgnoreCase("modspeak")) {
			if (sender.hasPermission("musthaves.modspeak")) {
				if (args.length < 1) {
					sender.sendMessage(ChatColor.RED
							+ "Usage: /modspeak <msg>");
				} else if (args.length >= 1) {
					// Rejoins the space-split arguments with single spaces, e.g. {"&cHi", "all"}
					// becomes "&cHi all".
					StringBuilder str = new StringBuilder(args[0]);
					for (int i = 1; i < args.length; ++i) {
						str.append(' ').append(args[i]);
					}
					this.getServer().broadcastMessage(
							ChatColor.GRAY + "[" + ChatColor.BLUE
									+ "Moderators" + ChatColor.GRAY + "] "
									+ ChatColor.GREEN
									+ str.toString().replaceAll(
											"(&([a-fk-or0-9]))", "\u00a7$2"));
					return true;
				}
				return true;
			}
		}
		// Same joining and &-code conversion as /modspeak, differing only in the prefix label and
		// its colour.
		if (cmd.getName().equalsIgnoreCase("adminspeak")) {
			if (sender.hasPermission("musthaves.adminspeak")) {
				if (args.length < 1) {
					sender.sendMessage(ChatColor.RED
							+ "Usage: /adminspeak <msg>");
				} else if (args.length >= 1) {
					StringBuilder str = new StringBuilder(args[0]);
					for (int i = 1; i < args.length; ++i) {
						str.append(' ').append(args[i]);
					}
					this.getServer().broadcastMessage(
							ChatColor.GRAY + "[" + ChatColor.DARK_RED
									+ "Admins" + ChatColor.GRAY + "] "
									+ ChatColor.GREEN
									+ str.toString().replaceAll(
											"(&([a-fk-or0-9]))", "\u00a7$2"));
					return true;
				}
				return true;
			}
		}
		if (cmd.getName().equalsIgnoreCase("links")) {
			if (cmd.getName().equalsIgnoreCase("links")) {
				// Both conditions must hold: with arguments present the check further down answers
				// whatever the permission, and with no arguments but no permission control reaches
				// return false.
				if (args.length == 0 && sender.hasPermission("musthaves.links")) {
					// The path is relative to the server's working directory, not built from
					// getDataFolder().
					File linksFile = new File("plugins/MustHaves/links.txt");
					// A missing file gets a placeholder line, so the first /links shows a hint
					// rather than an error; a failure here is only printed, and the read below
					// then fails in turn.
					if (!linksFile.exists()) {
						try {
							linksFile.createNewFile();
							FileWriter fw = new FileWriter(
									linksFile.getAbsoluteFile());
							BufferedWriter bw = new BufferedWriter(fw);
							bw.write("This file is empty! Insert some links into the links file located at /plugins/MustHaves/links.txt");
							bw.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

					try {
						DataInputStream dis = new DataInputStream(
								new FileInputStream("plugins/MustHaves/links.txt"));
						// available() is taken as the file length, and readFully fills exactly
						// that many bytes; an empty file gives a zero-length array and a message
						// of just the colour code.
						byte[] datainBytes = new byte[dis.available()];
						dis.readFully(datainBytes);
						dis.close();
						// Decoded with the platform default charset, and the whole file is sent as
						// one message.
						String links = new String(datainBytes, 0,
								datainBytes.length);
						sender.sendMessage(ChatColor.GREEN + links);
						return true;
					} catch (Exception ex) {
						ex.printStackTrace();
						return true;
					}
				}
				if (args.length != 0) {
					sender.sendMessage(ChatColor.RED + "Too many arguments!");
					return true;
				}
			}
		}
		if (cmd.getName().equalsIgnoreCase("ops")) {
			if (sender.hasPermission("musthaves.ops")) {
				try {
					// ops.txt is read from the server's working directory; if it is missing, the
					// exception is printed and the sender receives nothing.
					DataInputStream dis = new DataInputStream(
							new FileInputStream("ops.txt"));
					byte[] datainBytes = new byte[dis.available()];
					dis.readFully(datainBytes);
					dis.close();
					String ops = new String(datainBytes, 0, datainBytes.length);
					sender.sendMessage(ChatColor.RED
							+ "List of OPs on This Server:");
					sender.sendMessage(ChatColor.WHITE + ops);
					return true;
				} catch (Exception ex) {
					ex.printStackTrace();
					return true;
				}
			}
		}
		if (cmd.getName().equalsIgnoreCase("clear")) {
			if (sender.hasPermission("musthaves.clear")) {
				if (args.length != 0) {
					sender.sendMessage(ChatColor.RED + "Usage: /clear");
					return true;
				}
				// chatBroad picks between twenty blank lines broadcast to every player and twenty
				// sent only to the sender; both branches return, since the two conditions cover
				// both values.
				boolean chatBroad = this.getConfig().getBoolean("chatBroad");
				if (chatBroad) {
					this.getServer().broadcastMessage(" ");
					this.getServer().broadcastMessage(" ");
					this.getServer().broadcastMessage(" ");
					this.getServer().broadcastMessage(" ");
					this.getServer().broadcastMessage(" ");
					this.getServer().broadcastMessage(" ");
					this.getServer().broadcastMessage(" ");
					this.getServer().broadcastMessage(" ");
					this.getServer().broadcastMessage(" ");
					this.getServer().broadcastMessage(" ");
					this.getServer().broadcastMessage(" ");
					this.getServer().broadcastMessage(" ");
					this.getServer().broadcastMessage(" ");
					this.getServer().broadcastMessage(" ");
					this.getServer().broadcastMessage(" ");
					this.getServer().broadcastMessage(" ");
					this.getServer().broadcastMessage(" ");
					this.getServer().broadcastMessage(" ");
					this.getServer().broadcastMessage(" ");
					this.getServer().broadcastMessage(" ");
					return true;
				}
				if (!chatBroad) {
					sender.sendMessage(" ");
					sender.sendMessage(" ");
					sender.sendMessage(" ");
					sender.sendMessage(" ");
					sender.sendMessage(" ");
					sender.sendMessage(" ");
					sender.sendMessage(" ");
					sender.sendMessage(" ");
					sender.sendMessage(" ");
					sender.sendMessage(" ");
					sender.sendMessage(" ");
					sender.sendMessage(" ");
					sender.sendMessage(" ");
					sender.sendMessage(" ");
					sender.sendMessage(" ");
					sender.sendMessage(" ");
					sender.sendMessage(" ");
					sender.sendMessage(" ");
					sender.sendMessage(" ");
					sender.sendMessage(" ");
					return true;
				}
			}
		}
		// Only "list" with musthaves.color.list answers here; any other first argument, or a
		// missing permission, falls through to return false.
		if (cmd.getName().equalsIgnoreCase("color")) {
			if (args.length > 0) {
				if (args[0].equalsIgnoreCase("list")) {
					if (sender.hasPermission("musthaves.color.list")) {
						// Every code shown in this list is one that the /modspeak and /adminspeak
						// regex converts.
						sender.sendMessage(ChatColor.BLACK + "Black (&0)");
						sender.sendMessage(ChatColor.DARK_BLUE
								+ "Dark Blue (&1)");
						sender.sendMessage(ChatColor.DARK_GREEN
								+ "Dark Green (&2)");
						sender.sendMessage(ChatColor.DARK_AQUA
								+ "Dark Aqua (&3)");
						sender.sendMessage(ChatColor.DARK_RED + "Dark Red (&4)");
						sender.sendMessage(ChatColor.DARK_PURPLE
								+ "Dark Purple (&5)");
						sender.sendMessage(ChatColor.GOLD + "Gold (&6)");
						sender.sendMessage(ChatColor.GRAY + "Gray (&7)");
						sender.sendMessage(ChatColor.DARK_GRAY
								+ "Dark Gray (&8)");
						sender.sendMessage(ChatColor.BLUE + "Blue (&9)");
						sender.sendMessage(ChatColor.GREEN + "Green (&a)");
						sender.sendMessage(ChatColor.RED + "Red (&c)");
						sender.sendMessage(ChatColor.LIGHT_PURPLE
								+ "Light Purple (&d)");
						sender.sendMessage(ChatColor.YELLOW + "Yellow (&e)");
						sender.sendMessage(ChatColor.WHITE + "White (&f)");
						// Text after ChatColor.MAGIC renders scrambled, so the readable label
						// comes before it.
						sender.sendMessage(ChatColor.WHITE + "Magic! (&k)"
								+ ChatColor.MAGIC + " Magic!");
						sender.sendMessage(ChatColor.BOLD + "Bold! "
								+ ChatColor.WHITE + " (&l)");
						sender.sendMessage(ChatColor.STRIKETHROUGH
								+ "Strikethrough" + ChatColor.WHITE + " (&m)");
						sender.sendMessage(ChatColor.UNDERLINE + "Underline "
								+ ChatColor.WHITE + "(&n)");
						sender.sendMessage(ChatColor.ITALIC + "Italics"
								+ ChatColor.WHITE + " (&o)");
						return true;
					}
				}
			}
			if (args.length == 0) {
				if (sender.hasPermission("musthaves.color.list")) {
					sender.sendMessage(ChatColor.RED + "Usage: /color list");
					return true;
				}
			}
		}
		if (cmd.getName().equalsIgnoreCase("musthaves")) {
			if (args.length > 0) {
				if (args[0].equalsIgnoreCase("reload")) {
					// Reload needs musthaves.mh, while the version screen below checks
					// musthaves.reload instead.
					if (sender.hasPermission("musthaves.mh")) {
						// reloadConfig rereads config.yml, so values read per command, such as
						// opMessage and chatBroad, change at once; recipe flags were only read in
						// onEnable, so recipes already registered stay as they were.
						reloadConfig();
						sender.sendMessage(ChatColor.GREEN + "Config Reloaded");
						return true;
					}
				}
			}
			// With no arguments this shows the version from the plugin description plus a usage
			// line.
			if (args.length == 0) {
				if (sender.hasPermission("musthaves.reload")) {
					PluginDescriptionFile pdf = getDescription();
					sender.sendMessage(ChatColor.BLUE + "MustHaves version "
							+ pdf.getVersion());
					sender.sendMessage(" ");
					sender.sendMessage(ChatColor.RED
							+ "Usage: /musthaves [reload/help]");
					return true;
				}
			}
			if (args.length > 0) {
				// An argument other than reload or help, or a missing permission, matches nothing
				// here and ends at return false.
				if (args[0].equalsIgnoreCase("help")) {
					if (sender.hasPermission("musthaves.mh")) {
						sender.sendMessage(ChatColor.RED + "Commands:");
						sender.sendMessage(" ");
						sender.sendMessage(ChatColor.RED + "/musthaves [reload/help] "
										+ ChatColor.WHITE + ": Reloads the config or shows the help screen.");
						sender.sendMessage(ChatColor.RED + "/clear" + ChatColor.WHITE
								+ " : Clears the chat.");
						sender.sendMessage(ChatColor.RED + "/ops" + ChatColor.WHITE
								+ " : Shows a list of Operators on the server.");
						sender.sendMessage(ChatColor.RED + "/color list"
								+ ChatColor.WHITE + " : Lists teh colors!");
						sender.sendMessage(ChatColor.RED + "/links" + ChatColor.WHITE
								+ " : Shows links defined in links.txt in your MustHaves directory");
						sender.sendMessage(ChatColor.RED + "/modspeak"
								+ ChatColor.WHITE
								+ " : It's kind of like broadcast in essentials, but for Moderators!");
						sender.sendMessage(ChatColor.RED + "/adminsay"
								+ ChatColor.WHITE + " : Broadcast for admins.");
						sender.sendMessage(ChatColor.RED + "/fakeop <player>"
								+ ChatColor.WHITE + " : Shut up those people asking for OP!");
						return true;
					}
				}
			}
		}
		// Returning false makes Bukkit send the command's usage text; this is reached for
		// unmatched names and for the fall-through cases noted above.
		return false;
	}
}
