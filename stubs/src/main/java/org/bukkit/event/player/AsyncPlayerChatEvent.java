// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent
{
	String message;
	boolean cancelled;

	/**
	 * Lacks the async flag and recipient set that Bukkit's constructor takes.
	 */
	public AsyncPlayerChatEvent(Player player, String message) { super(player); this.message = message; }
	public String getMessage() { return message; }
	public void setMessage(String message) { this.message = message; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
