/*
 * Sets up a player who joins. The player is added to the alive list, and the configured join
 * message is shown only during the lobby phase. One second later the player is teleported to the
 * lobby spawn from cfg1, and their health, food, experience and inventory are reset. Potion
 * effects are removed straight away. In the lobby the player also gets the lobby scoreboard. A
 * stats hologram is then requested.
 */
package jcmt.sg.listener;

import jcmt.sg.main.SurvivalGames;
import jcmt.sg.misc.ScoreboardL;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.potion.PotionEffect;

public class PlayerJoinListener implements Listener {

	private SurvivalGames plugin;

	public PlayerJoinListener(SurvivalGames main) {
		plugin = main;
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {

		final Player p = e.getPlayer();
		
		// The check stops the same player being added twice.
		if (!SurvivalGames.alive.contains(p)) {
			SurvivalGames.alive.add(p);
		}

		final String prefix = (String) SurvivalGames.cfg3
				.get("messages.prefix");
		final String joinmsg = (String) SurvivalGames.cfg3
				.get("messages.joinmessage");
		final String jm = ChatColor.translateAlternateColorCodes('&', prefix)
				+ ChatColor.translateAlternateColorCodes('&', joinmsg)
						.replace("%player%", p.getName());

		// Outside the lobby the join message is set empty, so nothing is announced.
		if (SurvivalGames.lobby == true) {
			e.setJoinMessage(jm);
		} else {
			e.setJoinMessage("");
		}

		// 20 ticks is about one second at the normal 20 ticks per second.
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
			
			@Override
			public void run(){
				
				World w = Bukkit.getWorld(SurvivalGames.cfg1
						.getString("Lobby.World"));
				double x = SurvivalGames.cfg1.getDouble("Lobby.X");
				double y = SurvivalGames.cfg1.getDouble("Lobby.Y");
				double z = SurvivalGames.cfg1.getDouble("Lobby.Z");
				float yaw = (float) SurvivalGames.cfg1.getDouble("Lobby.Yaw");
				float pitch = (float) SurvivalGames.cfg1.getDouble("Lobby.Pitch");
				
				Location loc = new Location(w, x, y, z, yaw, pitch);
				
				p.teleport(loc);
				p.setHealth(20);
				p.setFoodLevel(20);
				p.setExp(0);
				p.setLevel(0);
				p.getInventory().clear();
				
			}
			
		}, 20L);
		
		// Each active effect is removed by its type.
		for (PotionEffect effect : p.getActivePotionEffects()) {
			p.removePotionEffect(effect.getType());
		}

		if (SurvivalGames.lobby == true) {
			ScoreboardL.setLobbyScoreboard(p);
		}

		// The constructor schedules itself, so the instance does not need to be stored.
		new StatsHologram(p);
		
	}

}
