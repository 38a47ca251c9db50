package me.brivilix.plugin.MustHaves;

import org.bukkit.event.Listener;

/**
 * The plugin's event listener, registered on enable. It handles no events yet.
 */
public class PlayerListener implements Listener {
}
