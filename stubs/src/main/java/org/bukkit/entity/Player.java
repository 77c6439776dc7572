// Bukkit API stand-in.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender
{
	final String name;
	final boolean op;
	final World world;
	final PrintStream out;

	public Player(String name, boolean op, World world, PrintStream out) { this.name = name; this.op = op; this.world = world; this.out = out; }
	public String getName() { return name; }
	public World getWorld() { return world; }
	public Location getLocation() { return new Location(world, 0, 0, 0); }
	public boolean hasPermission(String permission) { return op; }
	public void sendMessage(String message) { out.println("[" + name + "] " + message); }
	/**
	 * Prints the sound name instead of playing it as Bukkit does.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) { sendMessage("*" + sound + "*"); }
}
