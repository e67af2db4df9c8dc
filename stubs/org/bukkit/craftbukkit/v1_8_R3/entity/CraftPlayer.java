// Stand-in for the Bukkit 1.8.8 server, not the real one: only what the plug-in calls (see README).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftScoreboard;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

/** A player; also what getOfflinePlayer gives for a name. Ops have every permission. */
public class CraftPlayer extends CraftEntity implements Player {

	public final CraftServer server;
	private final String name;
	private final EntityPlayer handle = new EntityPlayer(new PlayerConnection(this));
	public boolean op;
	public Player killer;
	public double health = 20;
	public int food = 20, level;
	public float exp;
	public GameMode gameMode = GameMode.SURVIVAL;
	public final CraftInventory inventory = new CraftInventory("Inventory", 36);
	public final List<PotionEffect> effects = new ArrayList<>();
	private final Set<String> hidden = new LinkedHashSet<>();
	private CraftScoreboard scoreboard;
	public InventoryView open;

	public CraftPlayer(CraftServer server, String name) {
		super(server.world, new Location(server.world, 0, 64, 0));
		this.server = server;
		this.name = name;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public String getName() {
		return name;
	}

	/** The offline-mode UUID, the same for a name online and offline. */
	public UUID getUniqueId() {
		// Gives the offline-mode UUID for every player, where an online-mode server uses the
		// account's own UUID.
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public void sendMessage(String message) {
		server.print("[" + name + "] " + ChatColor.stripColor(message));
	}

	/**
	 * Any permission is granted to ops and refused to others, unlike Bukkit, which checks the node
	 * and its default.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public Player getKiller() {
		return killer;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	public void setFoodLevel(int value) {
		food = value;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public CraftInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		// Always slot 0, where Bukkit gives the currently held hotbar slot.
		return inventory.getItem(0);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(effects);
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.removeIf(e -> e.getType().equals(type));
	}

	public void hidePlayer(Player player) {
		hidden.add(player.getName());
	}

	/**
	 * Plays nothing, where the real server sends the sound to the player.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = (CraftScoreboard) scoreboard;
	}

	public InventoryView openInventory(final Inventory inventory) {
		open = new InventoryView() {
			public Inventory getTopInventory() {
				return inventory;
			}

			public HumanEntity getPlayer() {
				return CraftPlayer.this;
			}
		};
		server.print("[" + name + "] opens " + inventory);
		return open;
	}

	public void closeInventory() {
		open = null;
	}

	/** What the console's look line prints. */
	public String describe() {
		StringBuilder s = new StringBuilder(name + " at " + location + ", " + gameMode + ", health " + health + ", food " + food + ", level " + level + ", exp " + exp);
		s.append("\n  inventory ").append(inventory);
		s.append("\n  open ").append(open == null ? "none" : open.getTopInventory());
		s.append("\n  sidebar ").append(scoreboard == null ? "none" : scoreboard.sidebar());
		s.append("\n  hidden ").append(hidden);
		s.append("\n  potions");
		for (PotionEffect e : effects) {
			s.append(" ").append(e.getType().getName());
		}
		return s.toString();
	}
}
