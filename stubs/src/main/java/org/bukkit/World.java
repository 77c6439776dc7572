// Bukkit API stand-in.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;

public class World
{
	public final Map<String, String[]> signs = new HashMap<String, String[]>();

	public Block getBlockAt(Location loc) { return new Block(this, (int) Math.floor(loc.x), (int) Math.floor(loc.y), (int) Math.floor(loc.z)); }
}
