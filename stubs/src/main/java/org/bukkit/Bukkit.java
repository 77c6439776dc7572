// Bukkit API stand-in.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Bukkit
{
	static Server server;

	public static PluginManager getPluginManager() { return server.pluginManager; }
	/**
	 * Returns the Server, not Bukkit's BukkitScheduler.
	 */
	public static Server getScheduler() { return server; }
	public static Collection<Player> getOnlinePlayers() { return server.players.values(); }
}
