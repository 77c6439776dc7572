// Bukkit API stand-in.
package org.bukkit;

public class Location
{
	final double x, y, z;

	/**
	 * The world argument is dropped, unlike Bukkit's Location, which keeps it.
	 */
	public Location(World world, double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
}
