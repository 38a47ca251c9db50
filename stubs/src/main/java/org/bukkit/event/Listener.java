// Stand-in for Bukkit's Listener, part of the plain stand-in server in stubs/.
package org.bukkit.event;

/** Marks a class whose methods handle server events. */
public interface Listener {
}
