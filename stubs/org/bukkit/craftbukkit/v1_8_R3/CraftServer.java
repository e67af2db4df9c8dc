// Stand-in for the Bukkit 1.8.8 server, not the real one: only what the plug-in calls (see README).
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftScoreboard;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * The server with its plug-in manager, scheduler, scoreboard manager and messenger. Time passes only
 * in ticks, 20 a second, that the console asks for.
 */
public class CraftServer implements Server, PluginManager, BukkitScheduler, ScoreboardManager, Messenger {

	public final PrintStream out;
	public final CraftWorld world = new CraftWorld("world");
	public final Map<String, CraftPlayer> players = new LinkedHashMap<>();
	/** Player data kept between a quit and the next join, as a server keeps it. */
	public final Map<String, CraftPlayer> known = new HashMap<>();
	public final Map<String, PluginCommand> commands = new HashMap<>();
	public JavaPlugin plugin;
	public boolean stopped;
	private boolean stopping, ticking;
	private final List<Handler> handlers = new ArrayList<>();
	private final List<Task> tasks = new ArrayList<>();
	private long tick;
	private int lastId;

	public CraftServer(PrintStream out) {
		this.out = out;
	}

	public void print(String line) {
		out.println(line);
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	public ScoreboardManager getScoreboardManager() {
		return this;
	}

	public Messenger getMessenger() {
		return this;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		// A copy taken now, unlike CraftBukkit, which returns a live unmodifiable view that
		// follows later joins and quits.
		return Collections.unmodifiableList(new ArrayList<>(players.values()));
	}

	public Player getPlayer(String name) {
		// Only an exact, case-insensitive name matches; CraftBukkit also takes the closest online
		// name starting with it.
		for (CraftPlayer p : players.values()) {
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		return null;
	}

	public OfflinePlayer getOfflinePlayer(String name) {
		return known.containsKey(name) ? known.get(name) : new CraftPlayer(this, name);
	}

	public World getWorld(String name) {
		return name.equalsIgnoreCase(world.getName()) ? world : null;
	}

	public List<World> getWorlds() {
		return Collections.<World>singletonList(world);
	}

	public int broadcastMessage(String message) {
		// Prints one line and counts every online player, where CraftBukkit sends the message to
		// each holder of the broadcast permission and counts those.
		print("[all] " + ChatColor.stripColor(message));
		return players.size();
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new CraftInventory(title, size);
	}

	public Scoreboard getNewScoreboard() {
		return new CraftScoreboard();
	}

	/** Plug-in messages go to a proxy, which the stand-in does not have. */
	public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
	}

	/** Stops at once, or after the current tick when a task calls it. */
	public void shutdown() {
		stopping = true;
		if (!ticking) {
			stop();
		}
	}

	private void stop() {
		if (!stopped) {
			stopped = true;
			tasks.clear();
			plugin.onDisable();
			print("[server] stopped");
		}
	}

	// Events

	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are seen, where Bukkit also registers handlers that the listener
		// class declares non-public.
		for (Method m : listener.getClass().getMethods()) {
			EventHandler h = m.getAnnotation(EventHandler.class);
			if (h != null && m.getParameterCount() == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
				handlers.add(new Handler(listener, m, h));
			}
		}
		// A stable sort: registration order stays within a priority.
		handlers.sort((a, b) -> a.info.priority().compareTo(b.info.priority()));
	}

	/** Runs the handlers of the event's class and its superclasses; a handler's exception is printed. */
	public <T extends Event> T callEvent(T event) {
		for (Handler h : new ArrayList<>(handlers)) {
			boolean cancelled = event instanceof Cancellable && ((Cancellable) event).isCancelled();
			if (!h.method.getParameterTypes()[0].isInstance(event) || cancelled && h.info.ignoreCancelled()) {
				continue;
			}
			try {
				h.method.invoke(h.listener, event);
			} catch (InvocationTargetException e) {
				print("[server] could not pass " + event.getClass().getSimpleName() + " to " + h.listener.getClass().getSimpleName() + ":");
				e.getCause().printStackTrace(out);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		if (event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
			print("[server] " + event.getClass().getSimpleName() + " cancelled");
		}
		return event;
	}

	private static class Handler {

		final Object listener;
		final Method method;
		final EventHandler info;

		Handler(Object listener, Method method, EventHandler info) {
			this.listener = listener;
			this.method = method;
			this.info = info;
		}
	}

	// Scheduler

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return schedule(task, delay, 0).id;
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return schedule(task, delay, Math.max(1, period)).id;
	}

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return schedule(task, delay, 0);
	}

	public void cancelTask(int taskId) {
		tasks.removeIf(t -> t.id == taskId);
	}

	private Task schedule(Runnable run, long delay, long period) {
		Task t = new Task(++lastId, run, tick + Math.max(1, delay), period);
		tasks.add(t);
		return t;
	}

	/** One server tick: the tasks due run in the order they were scheduled. */
	public void tick() {
		tick++;
		ticking = true;
		for (Task t : new ArrayList<>(tasks)) {
			if (t.next > tick || !tasks.contains(t)) {
				continue;
			}
			if (t.period > 0) {
				t.next += t.period;
			} else {
				tasks.remove(t);
			}
			try {
				t.run.run();
			} catch (RuntimeException e) {
				e.printStackTrace(out);
			}
		}
		ticking = false;
		if (stopping) {
			stop();
		}
	}

	private static class Task implements BukkitTask {

		final int id;
		final Runnable run;
		long next;
		final long period;

		Task(int id, Runnable run, long next, long period) {
			this.id = id;
			this.run = run;
			this.next = next;
			this.period = period;
		}
	}
}
