/*
 * Turns a dying player into a spectator. It hides the player from everyone and moves them from the
 * alive list to the spectator list. It tells the player and the server what happened, and gives
 * the player a spectator compass after a short delay. When MySQL is enabled, it also adds a death
 * for the victim and a kill for the killer. All shared state is static on SurvivalGames: the alive
 * and spectator lists, the two map-spawn maps, and configs cfg2 (MySQL) and cfg3 (messages).
 */
package jcmt.sg.listener;

import java.sql.SQLException;

import jcmt.sg.main.SurvivalGames;
import jcmt.sg.mysql.Stats;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerDeathListener implements Listener {

	/**
	 * Used as the owner of the two delayed tasks below.
	 */
	private SurvivalGames plugin;

	public PlayerDeathListener(SurvivalGames main) {
		plugin = main;
	}

	@EventHandler
	public void onDeath(PlayerDeathEvent e) {

		final Player p = e.getEntity();
		// This is null when no player caused the death, for example a fall or lava. Every use of k
		// below checks for that.
		final Player k = e.getEntity().getKiller();

		// An empty message replaces the default death broadcast. The plugin's own messages are
		// sent below instead.
		e.setDeathMessage("");

		// Keeps the current horizontal velocity but sets the vertical part to 2, which launches
		// the player upward.
		p.setVelocity(p.getVelocity().setY(2));
		p.setFoodLevel(20);
		p.setHealth(20);
		p.getInventory().clear();
		p.setGameMode(GameMode.CREATIVE);

		// Runs 6 ticks later, so the compass goes into slot 0 after the inventory was cleared
		// above.
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin,
				new Runnable() {
					@Override
					public void run() {
						ItemStack item1 = new ItemStack(Material.COMPASS, 1);
						ItemMeta meta1 = item1.getItemMeta();
						meta1.setDisplayName("§6Spectator Compass");
						item1.setItemMeta(meta1);
						p.getInventory().setItem(0, item1);
					}
				}, 6L);

		for (Player all : Bukkit.getOnlinePlayers()) {
			all.hidePlayer(p);
		}

		// The check stops the same player being added twice.
		if (!SurvivalGames.spectator.contains(p)) {
			SurvivalGames.spectator.add(p);
		}
		SurvivalGames.alive.remove(p);
		// Removing the player's map spawn entries keeps them out of the warmup freeze in
		// PlayerMoveListener.
		SurvivalGames.maplocations.remove(p);
		SurvivalGames.maplocationsfreeze.remove(p);

		final String prefix = (String) SurvivalGames.cfg3
				.get("messages.prefix");
		final String message = (String) SurvivalGames.cfg3
				.get("messages.nowspectator");

		p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix)
				+ ChatColor.translateAlternateColorCodes('&', message));

		final String killedbymessage = (String) SurvivalGames.cfg3
				.get("messages.killedby");
		final String remainingmessage = (String) SurvivalGames.cfg3
				.get("messages.remaining");

		// This is read after the removal above, so it leaves out the victim. If 5 players were
		// alive before this death, %amount% becomes "4".
		final String number = String.valueOf(SurvivalGames.alive.size());
		
		// Broadcast two ticks later, using the strings captured above; the killed-by line only
		// when a player was the killer.
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
			
			@Override
			public void run(){
				
				if (k != null) {
					Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes(
							'&', prefix)
							+ ChatColor.translateAlternateColorCodes('&',
									killedbymessage)
									.replace("%player%", p.getName()).replace(
											"%killer%", k.getName()));
				}
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes(
						'&', prefix)
						+ ChatColor.translateAlternateColorCodes('&',
								remainingmessage).replace("%amount%",
								number));
				
			}
			
		}, 2L);
		
		if (k != null) {
			// Rewards the killer with a level-up sound at volume 50 and pitch 100.
			k.playSound(k.getLocation(), Sound.LEVEL_UP, 50, 100);
		}

		// Only the exact string values "true", and "UUID" or "Username", turn stats on. Any other
		// format value skips the update.
		if (SurvivalGames.cfg2.get("mysql.activated").equals("true")) {

			if (SurvivalGames.cfg2.get("mysql.format").equals("UUID")) {
				String uuid = String.valueOf(p.getUniqueId());

				try {
					// Read-modify-write: the victim's deaths and the killer's kills, if there is
					// one, go up by one, and the other columns are rewritten unchanged.
					Stats.setStats(uuid,
							Stats.getKills(uuid),
							Stats.getDeaths(uuid) + 1,
							Stats.getWins(uuid),
							Stats.getGames(uuid));
					
					if (k != null) {
						String uuid2 = String.valueOf(k.getUniqueId());
						Stats.setStats(uuid2,
								Stats.getKills(uuid2) + 1,
								Stats.getDeaths(uuid2),
								Stats.getWins(uuid2),
								Stats.getGames(uuid2));
					}
				} catch (NumberFormatException | SQLException e1) {
					
					// If the victim's update throws, the killer's update inside the same try is
					// skipped.
					e1.printStackTrace();
				}
			}
			
			else if(SurvivalGames.cfg2.get("mysql.format").equals("Username")){
				
				try {
					Stats.setStats(p.getName(),
							Stats.getKills(p.getName()),
							Stats.getDeaths(p.getName()) + 1,
							Stats.getWins(p.getName()),
							Stats.getGames(p.getName()));
					
					if (k != null) {
						Stats.setStats(k.getName(),
								Stats.getKills(k.getName()) + 1,
								Stats.getDeaths(k.getName()),
								Stats.getWins(k.getName()),
								Stats.getGames(k.getName()));					
					}
				} catch (NumberFormatException | SQLException e1) {
					
					e1.printStackTrace();
					
				}
				
			}

		}

	}
}
