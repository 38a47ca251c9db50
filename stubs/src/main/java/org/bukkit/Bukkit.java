// Stand-in for Bukkit's Bukkit class, part of the plain stand-in server in stubs/.
package org.bukkit;

/** Gives plug-ins the one running server. */
public final class Bukkit {
	static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}
}
