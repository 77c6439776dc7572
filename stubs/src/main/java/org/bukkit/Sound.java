// Stand-in for the Bukkit API (not served).
package org.bukkit;

public enum Sound
{
	LEVEL_UP, ORB_PICKUP
}
