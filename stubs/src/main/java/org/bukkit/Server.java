// Game server stand-in.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.FutureTask;

import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	final Map<String, Player> players = new HashMap<>();
	PluginManager pluginManager;
	final World world = new World();
	final ClassLoader loader;
	final PrintStream out;
	final Map<String, Object> description;
	JavaPlugin plugin;
	final List<Runnable> tasks = new ArrayList<>();

	final CommandSender console = new CommandSender()
	{
		public void sendMessage(String message) { out.println("[console] " + message); }
		public boolean hasPermission(String permission) { return true; }
	};

	public Server(ClassLoader loader, PrintStream out) throws Exception
	{
		this.loader = loader;
		this.out = out;
		Bukkit.server = this;
		description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		enable();
	}

	void enable() throws Exception
	{
		pluginManager = new PluginManager();
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		plugin.onEnable();
	}

	public void handle(String line) throws Exception
	{
		line = line.trim();
		String[] w = line.split(" +");
		Player player = players.get(w[0]);
		if (w[0].equals("join"))
		{
			player = new Player(w[1], line.endsWith(" op"), world, out);
			pluginManager.callEvent(new PlayerLoginEvent(player));
			players.put(w[1], player);
		}
		else if (w[0].equals("sign"))
			world.signs.put(block(w, 1).toString(), new String[] {"", "", "", ""});
		else if (w[0].equals("break"))
			world.signs.remove(block(w, 1).toString());
		else if (w[0].equals("reload"))
		{
			plugin.onDisable();
			enable();
		}
		else if (w[0].startsWith("/"))
			command(console, w, 0);
		else if (player == null)
			out.println("Unknown player.");
		else if (w.length > 1 && w[1].startsWith("/"))
			command(player, w, 1);
		else if (w.length == 5 && w[1].equals("click"))
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block(w, 2)));
		else
		{
			AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, line.substring(w[0].length()).trim());
			FutureTask<Object> async = new FutureTask<>(() -> { pluginManager.callEvent(chat); return null; });
			new Thread(async).start();
			// Blocks until the listeners finish, whereas Bukkit fires this event off the main
			// thread without waiting.
			async.get();
			if (!chat.isCancelled())
				out.println("<" + w[0] + "> " + chat.getMessage());
		}
		while (!tasks.isEmpty())
			tasks.remove(0).run();
	}

	/**
	 * Tasks run at the end of the current handle call, unlike Bukkit, which runs them on the next
	 * server tick.
	 */
	public void runTask(Object plugin, Runnable task) { tasks.add(task); }

	Block block(String[] w, int i)
	{
		return new Block(world, Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
	}

	void command(CommandSender sender, String[] w, int i)
	{
		String label = w[i].substring(1);
		// The result of onCommand is ignored, while Bukkit shows the command's usage when it
		// returns false.
		if (((Map<?, ?>) description.get("commands")).containsKey(label))
			plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(w, i + 1, w.length));
		else
			sender.sendMessage("Unknown command.");
	}

	public static void main(String[] args) throws Exception
	{
		URL[] jar = {new File(args[0]).toURI().toURL()};
		Server server = new Server(new URLClassLoader(jar, Server.class.getClassLoader()), System.out);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine())
			server.handle(in.nextLine());
		server.plugin.onDisable();
	}
}
