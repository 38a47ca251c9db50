/*
 * Starts the built plug-in jar on the local Bukkit-like server jar as a separate Java process in a
 * fresh temporary folder, with Steve and Alex online, then types console lines and checks the
 * exact text printed back. start launches the process and waits for its ready line. type and stop
 * write to its input and read until an expected text. All reads add to one shared buffer, and each
 * call returns only the part printed since it began.
 */
package me.brivilix.plugin.MustHaves;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.bukkit.ChatColor.BLACK;
import static org.bukkit.ChatColor.BLUE;
import static org.bukkit.ChatColor.DARK_RED;
import static org.bukkit.ChatColor.GRAY;
import static org.bukkit.ChatColor.GREEN;
import static org.bukkit.ChatColor.ITALIC;
import static org.bukkit.ChatColor.RED;
import static org.bukkit.ChatColor.WHITE;
import static org.bukkit.ChatColor.YELLOW;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

/**
 * Runs the built plug-in on the stand-in server in a new working folder, as the README's start
 * command does, with Steve and Alex online, and types at its console.
 */
@Timeout(60)
class MustHavesTest {
	/**
	 * The plug-in's last logged line on disable, so stop knows the process has finished its
	 * shutdown.
	 */
	private static final String DISABLED = "Created by ExampleAuthor.";
	@TempDir
	Path dir;
	private Process server;
	private BufferedReader output;
	/**
	 * Keeps everything printed in a test across its restarts; read returns only what is new from
	 * the length it saw on entry.
	 */
	private final StringBuilder printed = new StringBuilder();

	/** Starts the server and gives what it prints until it is enabled. */
	private String start(String... javaOptions) throws IOException {
		// Uses the same Java that runs the tests, and fixes UTF-8 so the '§' colour codes match
		// the expected strings.
		List<String> command = new ArrayList<>(List.of(
				Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-Dfile.encoding=UTF-8"));
		command.addAll(List.of(javaOptions));
		command.addAll(List.of("-jar", new File("../stubs/target/bukkit-standin.jar").getAbsolutePath(),
				new File("target/MustHaves.jar").getAbsolutePath(), "Steve", "Alex"));
		// Stderr is merged into the same stream, so logged warnings and stack traces are read and
		// counted with the rest.
		server = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
		output = new BufferedReader(new InputStreamReader(server.getInputStream(), UTF_8));
		// The server prints a line starting "Done" only after the plug-in's onEnable returns.
		return read("Done");
	}

	/** Gives what the server prints until a line that holds the text, or until it ends. */
	private String read(String until) throws IOException {
		int from = printed.length();
		// The check runs on the whole new text rather than on each line, and end of stream also
		// ends the loop, so a wrong expectation fails an assertion instead of hanging until the
		// timeout.
		for (String line; !printed.substring(from).contains(until) && (line = output.readLine()) != null;) {
			printed.append(line).append('\n');
		}
		return printed.substring(from);
	}

	private String type(String lines, String until) throws IOException {
		server.getOutputStream().write(lines.getBytes(UTF_8));
		server.getOutputStream().flush();
		return read(until);
	}

	private String stop(String lines) throws IOException {
		// Lines and "stop" go in one write; the server handles them in order, so their replies
		// come before the disable message.
		return type(lines + "stop\n", DISABLED);
	}

	private static int count(String text, String part) {
		// With limit -1, trailing empty pieces are kept, so this counts matches of the regex part:
		// "xAx" split on "A" gives ["x","x"], which is 1. Callers must escape regex characters, as
		// "\\[WARNING\\]" does.
		return text.split(part, -1).length - 1;
	}

	/**
	 * Matches the plug-in's data folder, plugins/NAME relative to the server's working folder,
	 * which is dir.
	 */
	private Path config() {
		return dir.resolve("plugins/MustHaves/config.yml");
	}

	@Test
	void enableWritesTheConfigOnceAndAddsTheRecipesSwitchedOn() throws Exception {
		String enabled = start();
		assertTrue(enabled.startsWith("[INFO] [MustHaves] Created By ExampleAuthor\n"));
		assertEquals(32, count(enabled, "Added recipe for "));
		assertTrue(enabled.contains("Added recipe for MONSTER_EGG\n") && enabled.contains("Added recipe for MONSTER_EGG:120\n"));
		try (InputStream bundled = getClass().getResourceAsStream("/config.yml")) {
			assertEquals(new String(bundled.readAllBytes(), UTF_8), Files.readString(config()));
		}
		assertTrue(stop("").endsWith("[INFO] [MustHaves] " + DISABLED + "\n"));

		// An existing config.yml is not overwritten on enable, and the keys it leaves out still
		// come from the bundled defaults, so only these two switches drop recipes: 32 becomes 28.
		Files.writeString(config(), "command-block: false\ncreeper: false\n");
		enabled = start();
		assertEquals(28, count(enabled, "Added recipe for "));
		assertFalse(enabled.contains("COMMAND") || enabled.contains("MONSTER_EGG:50"));
		assertEquals("command-block: false\ncreeper: false\n", Files.readString(config()));
	}

	@Test
	void updateCheckReadsTheNewestVersionFromTheFeed() throws Exception {
		String[] newest = { "2.0" };
		// Port 0 picks a free port. The http.proxyHost and http.proxyPort options below send the
		// plug-in's HTTP request for the feed here, where the context matches by path.
		HttpServer feed = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		feed.createContext("/server-mods/musthaves/files.rss", exchange -> {
			// The newest item is first and has the version last in its title. The second item
			// checks that only the first is read.
			byte[] rss = ("<rss><channel><title>MustHaves</title><item><title>MustHaves " + newest[0]
					+ "</title><link>https://files.example/" + newest[0]
					+ "</link></item><item><title>MustHaves 0.9</title><link>old</link></item></channel></rss>")
					.getBytes(UTF_8);
			exchange.sendResponseHeaders(200, rss.length);
			exchange.getResponseBody().write(rss);
			exchange.close();
		});
		feed.start();
		Files.createDirectories(config().getParent());
		Files.writeString(config(), "updateChecker: true\n");
		String[] proxy = { "-Dhttp.proxyHost=127.0.0.1", "-Dhttp.proxyPort=" + feed.getAddress().getPort() };

		String enabled = start(proxy);
		assertTrue(enabled.contains("A new version is available: 2.0\n"));
		assertTrue(enabled.contains("Get it from: https://files.example/2.0\n"));
		stop("");

		// The array lets the handler see the change. 1.0 equals the plug-in's own version, so no
		// notice is printed.
		newest[0] = "1.0";
		enabled = start(proxy);
		assertFalse(enabled.contains("A new version") || enabled.contains("Get it from"));
		stop("");

		// With the feed gone, the check logs exactly one warning, and enabling still adds all 32
		// recipes.
		feed.stop(0);
		enabled = start(proxy);
		assertEquals(1, count(enabled, "\\[WARNING\\]"));
		assertEquals(32, count(enabled, "Added recipe for "));
		stop("");
	}

	@Test
	void fakeopTellsThePlayerItIsOpWithoutMakingItOp() throws Exception {
		start();
		// "ste" matches Steve by name prefix. No arguments and two arguments each give the red
		// usage. Steve's own "ops" gets plugin.yml's plain usage, which shows he was not made op.
		String said = stop("fakeop ste\nfakeop\nfakeop a b\nfakeop Nobody\nSteve: ops\n");
		assertTrue(said.startsWith("[Steve] " + YELLOW + "You are now op!\nFake opped Steve\n"
				+ (RED + "Usage: /fakeop <player>\n").repeat(2) + RED + "Player is 'Nobody' not online!\n"
				+ "[Steve] /ops\n"));
	}

	@Test
	void opMakesThePlayerOp() throws Exception {
		// Being listed in ops.txt doesn't grant op on the server: Alex's first "ops" gets only the
		// plain usage.
		Files.writeString(dir.resolve("ops.txt"), "Alex");
		start();
		String said = stop("Alex: ops\nop Alex\nAlex: ops\nop Nobody\n");
		assertTrue(said.startsWith("[Alex] /ops\n[Alex] " + YELLOW + "You are now op!\n[Alex] " + RED
				+ "List of OPs on This Server:\n[Alex] " + WHITE + "Alex\n" + RED + "Player is 'Nobody' not online!\n"));
	}

	@Test
	void modspeakBroadcastsWithTheColoursTranslated() throws Exception {
		start();
		String message = GRAY + "[" + BLUE + "Moderators" + GRAY + "] " + GREEN + "hi " + RED + "there\n";
		// "&c" becomes red. The broadcast reaches the console and then each player in order.
		// Steve, not being op, gets plugin.yml's usage.
		String said = stop("modspeak hi &cthere\nmodspeak\nSteve: modspeak hi\n");
		assertTrue(said.startsWith(message + "[Steve] " + message + "[Alex] " + message + RED
				+ "Usage: /modspeak <msg>\n[Steve] /modspeak <msg>\n"));
	}

	@Test
	void adminspeakBroadcastsUnderEitherName() throws Exception {
		start();
		String message = GRAY + "[" + DARK_RED + "Admins" + GRAY + "] " + GREEN + "hi\n";
		// "adminsay" is an alias, so both lines broadcast the same message. Without a message, the
		// plug-in's red usage names adminspeak.
		String said = stop("adminspeak hi\nadminsay hi\nadminsay\n");
		assertTrue(said.startsWith((message + "[Steve] " + message + "[Alex] " + message).repeat(2) + RED
				+ "Usage: /adminspeak <msg>\n"));
	}

	@Test
	void linksShowsTheLinksFileAndWritesItFirst() throws Exception {
		start();
		// The first "links" creates an empty links.txt and reports it. The read stops at the file
		// name that ends the message.
		assertEquals(GREEN + "This file is empty! Insert some links into the links file located at "
				+ "/plugins/MustHaves/links.txt\n", type("links\n", "links.txt"));
		Files.writeString(dir.resolve("plugins/MustHaves/links.txt"), "https://links.example");
		assertTrue(stop("links\nlinks x\n").startsWith(GREEN + "https://links.example\n" + RED + "Too many arguments!\n"));
	}

	@Test
	void opsShowsOpsTxtAndGoesOnWithoutIt() throws Exception {
		start();
		// Without ops.txt, the exception's trace is printed, and the next "ops" still works once
		// the file exists.
		assertTrue(type("ops\n", "FileNotFoundException").contains("java.io.FileNotFoundException: ops.txt"));
		Files.writeString(dir.resolve("ops.txt"), "Steve\nAlex");
		assertTrue(stop("ops\n").contains(RED + "List of OPs on This Server:\n" + WHITE + "Steve\nAlex\n"));
	}

	@Test
	void clearPushesUpTheSendersChatOrEveryonesAfterReload() throws Exception {
		start();
		// By default, clear prints 20 blank lines to the sender alone.
		assertEquals(" \n".repeat(20) + RED + "Usage: /color list\n", type("clear\ncolor\n", "Usage"));
		Files.writeString(config(), "chatBroad: true\n");
		// After a reload with chatBroad on, each blank line is broadcast to the console, Steve and
		// Alex.
		assertTrue(stop("musthaves reload\nclear\n")
				.startsWith(GREEN + "Config Reloaded\n" + " \n[Steve]  \n[Alex]  \n".repeat(20)));
	}

	@Test
	void colorListsTheColourCodes() throws Exception {
		start();
		// "color" with no arguments gives the red usage. An unknown argument makes the command
		// return false, so the server prints plugin.yml's plain usage.
		String said = stop("color list\ncolor\ncolor x\n");
		assertTrue(said.startsWith(BLACK + "Black (&0)\n"));
		assertTrue(said.contains(ITALIC + "Italics" + WHITE + " (&o)\n" + RED + "Usage: /color list\n/color list\n"));
	}

	@Test
	void musthavesShowsTheVersionHelpAndReloadsTheConfig() throws Exception {
		start();
		assertEquals(BLUE + "MustHaves version 1.0\n \n" + RED + "Usage: /musthaves [reload/help]\n",
				type("musthaves\n", "Usage"));
		// The reload picks up opMessage, and fakeop then sends it in place of the default text.
		Files.writeString(config(), "opMessage: Welcome, op\n");
		String said = stop("musthaves help\nmusthaves reload\nfakeop Alex\n");
		assertTrue(said.startsWith(RED + "Commands:\n"));
		assertTrue(said.contains(RED + "/adminsay" + WHITE + " : Broadcast for admins.\n"));
		assertTrue(said.contains(GREEN + "Config Reloaded\n[Alex] " + YELLOW + "Welcome, op\n"));
	}
}
