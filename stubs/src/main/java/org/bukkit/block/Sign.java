// Bukkit API stand-in.
package org.bukkit.block;

public class Sign extends BlockState
{
	final Block block;
	final String[] lines;

	Sign(Block block, String[] lines) { this.block = block; this.lines = lines; }
	public String getLine(int index) { return lines[index]; }
	public void setLine(int index, String line) { lines[index] = line; }
	/**
	 * Returns void, unlike Bukkit's boolean update().
	 */
	public void update() { block.world.signs.replace(block.toString(), lines.clone()); }
}
