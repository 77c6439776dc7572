// Stand-in for the Bukkit API (not served).
package org.bukkit.block;

public class BlockState
{
}
