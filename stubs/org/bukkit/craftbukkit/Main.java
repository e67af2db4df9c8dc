// Stand-in for the Bukkit 1.8.8 server, not the real one: its console, the start (see README).
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftItem;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.entity.Entity;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.yaml.snakeyaml.Yaml;

/**
 * Starts the plug-in that plugin.yml names and plays typed lines to it, one a line, until stop,
 * the end of input or a shutdown. The working folder is the server's (run/ from the README).
 */
public class Main {

	public final CraftServer server;

	public Main(PrintStream out) throws Exception {
		server = new CraftServer(out);
		Bukkit.setServer(server);
		Map<?, ?> description = new Yaml().load(Main.class.getClassLoader().getResourceAsStream("plugin.yml"));
		// Only the command names from plugin.yml are registered, not their aliases, unlike Bukkit,
		// which maps each alias to the command too.
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			server.commands.put(name.toString(), new PluginCommand(name.toString()));
		}
		String main = (String) description.get("main");
		ClassLoader loader = new PluginClassLoader(main.substring(0, main.indexOf('.') + 1));
		server.plugin = (JavaPlugin) loader.loadClass(main).getDeclaredConstructor().newInstance();
		server.plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Main console = new Main(System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while (!console.server.stopped && (line = in.readLine()) != null) {
			System.out.println("> " + line);
			console.line(line);
		}
		console.server.shutdown();
		System.exit(0);
	}

	/** Plays one typed line; the README lists them. */
	public void line(String line) {
		String[] a = line.trim().split("\\s+");
		CraftServer s = server;
		CraftPlayer p = a.length > 1 ? s.players.get(a[1]) : null;
		if (a.length > 1 && a[1].startsWith("/")) {
			command(s.players.get(a[0]), a);
			return;
		}
		if (p == null && a.length > 1 && !a[0].equals("join") && !a[0].equals("wait")) {
			s.print(a[1] + " is not online");
			return;
		}
		switch (a[0]) {
		case "join":
			join(a[1], a.length > 2 && a[2].equals("op"));
			break;
		case "quit":
			String quit = s.callEvent(new PlayerQuitEvent(p, "\u00A7e" + p.getName() + " left the game")).getQuitMessage();
			s.players.remove(p.getName());
			p.open = null;
			announce(quit);
			break;
		case "chat":
			AsyncPlayerChatEvent chat = s.callEvent(new AsyncPlayerChatEvent(p, line.trim().split("\\s+", 3)[2]));
			if (!chat.isCancelled()) {
				announce(String.format(chat.getFormat(), p.getName(), chat.getMessage()));
			}
			break;
		case "move":
			Location to = new Location(s.world, num(a[2]), num(a[3]), num(a[4]), a.length > 6 ? (float) num(a[5]) : p.getLocation().getYaw(),
					a.length > 6 ? (float) num(a[6]) : p.getLocation().getPitch());
			Location before = p.getLocation();
			// A handler that teleports the player decides where they stand.
			if (!s.callEvent(new PlayerMoveEvent(p)).isCancelled() && p.getLocation() == before) {
				p.teleport(to);
			}
			break;
		case "damage":
			CraftPlayer attacker = a.length > 2 ? s.players.get(a[2]) : null;
			if (!s.callEvent(attacker == null ? new EntityDamageEvent(p) : new EntityDamageByEntityEvent(attacker, p)).isCancelled()) {
				// Each damage line takes exactly 1 health whatever its source, where a server
				// takes the event's damage amount.
				p.health = Math.max(0, p.health - 1);
				s.print(p.getName() + " takes 1 damage, health " + p.health);
			}
			break;
		case "kill":
			p.killer = a.length > 2 ? s.players.get(a[2]) : null;
			p.health = 0;
			p.open = null;
			announce(s.callEvent(new PlayerDeathEvent(p, p.getName() + (p.killer == null ? " died" : " was slain by " + p.killer.getName()))).getDeathMessage());
			break;
		case "click":
		case "use":
			CraftWorld.CraftBlock block = a[0].equals("use") ? null : s.world.getBlockAt((int) num(a[3]), (int) num(a[4]), (int) num(a[5]));
			if (block != null) {
				block.setType(Material.valueOf(a[2].toUpperCase()));
			}
			PlayerInteractEvent interact = new PlayerInteractEvent(p, block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, p.getItemInHand(), block);
			if (!s.callEvent(interact).isCancelled() && block != null && block.getType() == Material.CHEST) {
				if (!s.world.chests.containsKey(block.getLocation())) {
					s.world.chests.put(block.getLocation(), new CraftInventory("Chest", 27));
				}
				p.openInventory(s.world.chests.get(block.getLocation()));
			}
			break;
		case "slot":
			int n = Integer.parseInt(a[2]);
			if (p.open == null) {
				s.print(p.getName() + " has no inventory open");
			} else if (!s.callEvent(new InventoryClickEvent(p.open, n)).isCancelled() && p.open != null && p.open.getTopInventory().getItem(n) != null) {
				// An uncancelled click always moves the whole stack from the top inventory into
				// the player's, where on a server the result depends on the click and the cursor.
				ItemStack taken = p.open.getTopInventory().getItem(n);
				p.open.getTopInventory().setItem(n, null);
				p.inventory.add(taken);
				s.print(p.getName() + " takes " + taken);
			}
			break;
		case "break":
		case "place":
			boolean place = a[0].equals("place");
			if (!s.callEvent(place ? new BlockPlaceEvent(p) : new BlockBreakEvent(p)).isCancelled()) {
				Material type = !place ? Material.AIR : p.getItemInHand() == null ? Material.STONE : p.getItemInHand().getType();
				s.world.getBlockAt((int) num(a[2]), (int) num(a[3]), (int) num(a[4])).setType(type);
				s.print(p.getName() + (place ? " places " + type : " breaks the block"));
			}
			break;
		case "drop":
			ItemStack hand = p.getItemInHand();
			if (hand == null) {
				s.print(p.getName() + " has nothing in hand");
				break;
			}
			p.inventory.setItem(0, null);
			CraftItem item = new CraftItem(s.world, p.getLocation(), hand);
			s.world.entities.add(item);
			if (s.callEvent(new PlayerDropItemEvent(p)).isCancelled()) {
				item.remove();
				p.inventory.setItem(0, hand);
			} else {
				s.print(p.getName() + " drops " + hand);
			}
			break;
		case "pickup":
			// The first item lying anywhere in the world is taken, with no distance check, unlike
			// a server, where only items near the player are picked up.
			for (Entity e : s.world.getEntities()) {
				if (e instanceof CraftItem) {
					if (!s.callEvent(new PlayerPickupItemEvent(p)).isCancelled()) {
						e.remove();
						p.inventory.add(((CraftItem) e).stack);
						s.print(p.getName() + " picks up " + ((CraftItem) e).stack);
					}
					return;
				}
			}
			s.print("nothing lies in the world");
			break;
		case "hunger":
			if (!s.callEvent(new FoodLevelChangeEvent(p)).isCancelled()) {
				p.food = Math.max(0, p.food - 1);
				s.print(p.getName() + " gets hungry, food " + p.food);
			}
			break;
		case "give":
			p.inventory.add(new ItemStack(Material.valueOf(a[2].toUpperCase()), 1));
			break;
		case "effect":
			p.effects.add(new PotionEffect(PotionEffectType.getByName(a[2])));
			break;
		case "ping":
			s.print("motd " + ChatColor.stripColor(s.callEvent(new ServerListPingEvent("A Minecraft Server")).getMotd()));
			break;
		case "wait":
			// Ticks run back to back with no real delay, 20 per second of the line: wait 1.5 runs
			// 30 ticks.
			for (double t = num(a[1]) * 20; t > 0 && !s.stopped; t--) {
				s.tick();
			}
			break;
		case "look":
			s.print(p.describe());
			break;
		case "stop":
			s.shutdown();
			break;
		default:
			s.print("unknown line: " + line);
		}
	}

	private void join(String name, boolean op) {
		CraftServer s = server;
		if (!s.known.containsKey(name)) {
			s.known.put(name, new CraftPlayer(s, name));
		}
		CraftPlayer p = s.known.get(name);
		p.op = op;
		PlayerLoginEvent login = s.callEvent(new PlayerLoginEvent(p));
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			s.print(name + " may not join: " + ChatColor.stripColor(login.getKickMessage()));
			return;
		}
		s.players.put(name, p);
		announce(s.callEvent(new PlayerJoinEvent(p, "\u00A7e" + name + " joined the game")).getJoinMessage());
	}

	private void command(CraftPlayer p, String[] a) {
		if (p == null) {
			server.print(a[0] + " is not online");
			return;
		}
		String label = a[1].substring(1);
		PluginCommand c = server.commands.get(label.toLowerCase());
		if (c == null) {
			p.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			// The command's permission is not tested and a false result gets no usage message,
			// though Bukkit's PluginCommand does both.
			c.getExecutor().onCommand(p, c, label, Arrays.copyOfRange(a, 2, a.length));
		} catch (RuntimeException e) {
			e.printStackTrace(server.out);
			p.sendMessage("\u00A7cAn internal error occurred while attempting to perform this command");
		}
	}

	private void announce(String message) {
		if (message != null && !message.isEmpty()) {
			server.broadcastMessage(message);
		}
	}

	private static double num(String s) {
		return Double.parseDouble(s);
	}

	/** As on a server, each start loads the plug-in's own classes anew, so their static fields start empty. */
	static class PluginClassLoader extends ClassLoader {

		private final String prefix;

		PluginClassLoader(String prefix) {
			super(Main.class.getClassLoader());
			this.prefix = prefix;
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			if (!name.startsWith(prefix)) {
				return super.loadClass(name, resolve);
			}
			synchronized (getClassLoadingLock(name)) {
				Class<?> c = findLoadedClass(name);
				if (c != null) {
					return c;
				}
				// Class bytes are read from the parent's class path rather than from a plug-in
				// jar; with main me.x.Main the prefix is "me.", so only classes under it load
				// here.
				try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
					if (in == null) {
						throw new ClassNotFoundException(name);
					}
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					byte[] buffer = new byte[8192];
					for (int r; (r = in.read(buffer)) > 0;) {
						bytes.write(buffer, 0, r);
					}
					return defineClass(name, bytes.toByteArray(), 0, bytes.size());
				} catch (IOException e) {
					throw new ClassNotFoundException(name, e);
				}
			}
		}
	}
}
