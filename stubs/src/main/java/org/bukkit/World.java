// Bukkit API stand-in.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;

public class World
{
	/**
	 * Sign text keyed by coordinates; Bukkit's World has no such map.
	 */
	public final Map<String, String[]> signs = new HashMap<>();

	final Thread thread = Thread.currentThread();

	public Block getBlockAt(Location loc)
	{
		if (Thread.currentThread() != thread)
			throw new IllegalStateException("Async block access");
		return new Block(this, (int) Math.floor(loc.x), (int) Math.floor(loc.y), (int) Math.floor(loc.z));
	}
}
