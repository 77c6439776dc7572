// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor
{
	/**
	 * Defines only five of Bukkit's many colours and formats.
	 */
	RED, GREEN, GOLD, YELLOW, DARK_RED;

	public String toString() { return "\u00a7" + "ca6e4".charAt(ordinal()); }
}
