/*
 * Lets a permitted player rewrite one line of a sign through chat, in three steps driven by
 * per-player state keyed by name. The command stores a line number and turns on edit mode. A
 * right-click on a sign in edit mode then shows the sign's lines, records its block coordinates
 * and switches the player from edit mode to waiting for text. The next chat message is converted
 * into sign text, or rejected if longer than 16 characters, and the wait ends either way.
 */
package me.Welbezo.SuperSimpleSignEditor;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener
{
	/**
	 * This map is read and written from the chat handler, which runs off the main thread, as well
	 * as from the main-thread handlers.
	 */
	ConcurrentHashMap<String, Boolean> hasToType = new ConcurrentHashMap<String, Boolean>();
	
	/**
	 * editMode marks players between the command and their next sign click, and editLine holds the
	 * 1-based line number taken from the command.
	 */
	HashMap<String, Boolean> editMode = new HashMap<String, Boolean>();
	HashMap<String, Integer> editLine = new HashMap<String, Integer>();
	
	
	/**
	 * The three maps keep the clicked sign's block coordinates; they are set together on the click
	 * and read together in the chat task to rebuild its location.
	 */
	HashMap<String, Integer> locX = new HashMap<String, Integer>();
	HashMap<String, Integer> locY = new HashMap<String, Integer>();
	HashMap<String, Integer> locZ = new HashMap<String, Integer>();
	
    /**
     * Seeds both flags as false for players already online, so the handlers' lookups find a value
     * for players who joined before enabling.
     */
    public void onEnable()
    {
    	PluginManager pm = Bukkit.getPluginManager();
    	pm.registerEvents(this, this);
    	for(Player online : Bukkit.getOnlinePlayers())
    	{
    		editMode.put(online.getName(), false);
    		hasToType.put(online.getName(), false);
    	}
    }
    
    /**
     * Resets both flags for each joining player, so a login never starts in edit or waiting state.
     */
    @EventHandler
	public void onLogin(PlayerLoginEvent event)
    {
    	this.editMode.put(event.getPlayer().getName(), false);
    	this.hasToType.put(event.getPlayer().getName(), false);
    }
    
    
    @EventHandler
	public void onChat(AsyncPlayerChatEvent event)
	{
    	Player p = event.getPlayer();
    	String msg = event.getMessage();
    	// Only a player who has clicked a sign in edit mode reaches this branch, and other chat
    	// passes through untouched.
    	if(hasToType.get(p.getName()))
    	{
    		// Each ampersand code for the colors 0-9 and a-f and the formats k, l, m, n, o and r
    		// becomes a section-sign code, so "&cHi" becomes "§cHi"; other ampersands stay as
    		// typed.
    		msg = msg.replace("&0", "§0");
    		msg = msg.replace("&1", "§1");
    		msg = msg.replace("&2", "§2");
    		msg = msg.replace("&3", "§3");
    		msg = msg.replace("&4", "§4");
    		msg = msg.replace("&5", "§5");
    		msg = msg.replace("&6", "§6");
    		msg = msg.replace("&7", "§7");
    		msg = msg.replace("&8", "§8");
    		msg = msg.replace("&9", "§9");
    		msg = msg.replace("&a", "§a");
    		msg = msg.replace("&b", "§b");
    		msg = msg.replace("&c", "§c");
    		msg = msg.replace("&d", "§d");
    		msg = msg.replace("&e", "§e");
    		msg = msg.replace("&f", "§f");
    		msg = msg.replace("&k", "§k");
    		msg = msg.replace("&l", "§l");
    		msg = msg.replace("&m", "§m");
    		msg = msg.replace("&n", "§n");
    		msg = msg.replace("&o", "§o");
    		msg = msg.replace("&r", "§r");
    		
    		event.setMessage(msg);
    		
    		// The length is checked after conversion, and each code still counts as two
    		// characters, so "&cHello" is 7 characters either way.
    		if(msg.length() <= 16)
    		{
    			String line = msg;
    			// Chat runs off the main thread, so the sign is edited in a task on it.
    			Bukkit.getScheduler().runTask(this, () ->
    			{
    				// The location pairs the player's world at task time with the stored
    				// coordinates.
    				Location loc = new Location(p.getWorld(), this.locX.get(p.getName()), this.locY.get(p.getName()), this.locZ.get(p.getName()));
    				if(p.getWorld().getBlockAt(loc).getState() instanceof Sign)
    				{
    					Sign sign = (Sign) p.getWorld().getBlockAt(loc).getState();
    				        
    					// The stored line number, 1 to 4, is shifted to the 0-based index setLine
    					// expects, and update writes the changed state back to the block.
    					sign.setLine(this.editLine.get(p.getName())-1, line);
    					sign.update();
    					p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 0);
    				}
    				else
    				{
    					p.sendMessage(ChatColor.RED + "Error! There isn't a sign anymore!");
    				}
    			});
    			// The flag is cleared and the message cancelled in the chat thread without waiting
    			// for the task, so the text is never broadcast.
    			this.hasToType.put(p.getName(), false);
    			event.setCancelled(true);
    		}
    		else
    		{
    			this.hasToType.put(p.getName(), false);
    			event.setCancelled(true);
    			p.sendMessage(ChatColor.RED + "Error! A text-line can't be longer than 16 characters!");
    		}
    	}
	}
    @EventHandler
	public void onPlayerInteract(PlayerInteractEvent event)
    {
    	Player p = event.getPlayer();
    	// Only right-clicks on a sign by a player in edit mode matter, and edit mode ends here, so
    	// a second click does nothing until the next command.
    	if(event.getAction() == Action.RIGHT_CLICK_BLOCK)
    	{
    		if(event.getClickedBlock().getState() instanceof Sign)
    		{
    			Sign s = (Sign) event.getClickedBlock().getState();
	    		if(editMode.get(p.getName()))
	    		{
		    			p.playSound(p.getLocation(), Sound.ORB_PICKUP, 1, 2f);
		    			p.sendMessage(" ");
		    			sendSign(s, p);
		    			p.sendMessage(" ");
		    			p.sendMessage(ChatColor.GREEN + "You are editing line " + ChatColor.GOLD + this.editLine.get(p.getName()) + ChatColor.GREEN + " of this sign.");
		    			this.editMode.put(p.getName(), false);
		    			this.hasToType.put(p.getName(), true);
		    			this.locX.put(p.getName(), event.getClickedBlock().getX());
		    			this.locY.put(p.getName(), event.getClickedBlock().getY());
		    			this.locZ.put(p.getName(), event.getClickedBlock().getZ());
		
	    		}
    		}
    	}
    	
    }
    
    /**
     * Returns true on every path, so Bukkit never prints a usage message, and senders lacking
     * ssse.edit get no reply at all.
     */
    public boolean onCommand (CommandSender sender, Command cmd, String label, String[] args)
    {
    	if(cmd.getName().equalsIgnoreCase("ssse") && sender.hasPermission("ssse.edit"))
    	{
    		if(!(sender instanceof Player))
    		{
    			sender.sendMessage(ChatColor.RED + "You can't use this command from the console!");
    		}
    		else
    		{
    			Player p = (Player) sender;
    			// A player already in edit mode is refused, so the stored line can't change until
    			// they click a sign.
    			if(!editMode.get(p.getName()))
    			{
	    			if(args.length == 1)
	    			{
	    				try
	    				{
	    					int line = Integer.parseInt(args[0]);
	    					// Accepts 1 to 4 only: "0" or "5" gets the range error, while "two"
	    					// fails parsing and gets the numeric error.
	    					if(line > 0 && line < 5)
	    					{
		    					p.sendMessage(ChatColor.YELLOW + "You are now in the editing-mode.");
		    					p.sendMessage(ChatColor.YELLOW + "Click on a sign to edit it.");
		    					editMode.put(p.getName(), true);
		    					
		    					this.editLine.put(p.getName(), line);
	    					}
	    					else
	    					{
	    						p.sendMessage(ChatColor.RED + "Error! The line-number can't be bigger then 4 or smaller than 1");
	    					}
	    				}
	    				catch(NumberFormatException ex)
	    				{
	    					p.sendMessage(ChatColor.RED + "Error! " + ChatColor.DARK_RED + args[0] + ChatColor.RED + " is not a numeric!");
	    				}
	    			}
	    			else
	    			{
	    				p.sendMessage(ChatColor.RED + "Syntax-Error! /ssse <Line-Number>");
	    			}
    			}
    			else
    			{
    				p.sendMessage(ChatColor.RED + "You are already in the editing-mode!");
    			}
    		}
    	}
    	
    	return true;
    	
    }
    
    
    public void onDisable()
    {
 
    }
    
    /**
     * Prints the four lines numbered 1 to 4, the same numbers the command accepts.
     */
    public void sendSign(Sign sign, Player p)
    {
    	p.sendMessage("1. " + sign.getLine(0));
    	p.sendMessage("2. " + sign.getLine(1));
    	p.sendMessage("3. " + sign.getLine(2));
    	p.sendMessage("4. " + sign.getLine(3));
    }
}
