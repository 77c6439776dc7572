// Bukkit API stand-in.
package org.bukkit.block;

import org.bukkit.World;

public class Block
{
	final World world;
	final int x, y, z;

	public Block(World world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }
	public int getX() { return x; }
	public int getY() { return y; }
	public int getZ() { return z; }
	public String toString() { return x + " " + y + " " + z; }

	public BlockState getState()
	{
		String[] lines = world.signs.get(toString());
		// Gives a Sign only for stored text; Bukkit goes by the block's type.
		return lines == null ? new BlockState() : new Sign(this, lines.clone());
	}
}
