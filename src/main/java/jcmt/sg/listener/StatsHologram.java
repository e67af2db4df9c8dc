/*
 * Shows each joining player a private hologram with their stats. The constructor schedules run
 * only when "mysql.activated" is "true". Run reads the location from the Hologram keys in cfg1. It
 * builds a header line, a blank line, and four stat lines looked up in Stats by UUID or by
 * username, depending on "mysql.format". It passes them to Holograms.display for this player
 * alone.
 */
package jcmt.sg.listener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import jcmt.sg.main.SurvivalGames;
import jcmt.sg.misc.Holograms;
import jcmt.sg.mysql.Stats;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class StatsHologram implements Runnable {

	/**
	 * The player whose stats are shown and who alone sees the hologram.
	 */
	final Player p;

	public StatsHologram(Player p) {
		this.p = p;
		if (SurvivalGames.cfg2.get("mysql.activated").equals("true")) {
			// A delay of 0 runs the task on the next server tick, on the main thread.
			Bukkit.getScheduler().runTaskLater(SurvivalGames.getInstance(), this, 0L);
		}
	}

	@Override
	public void run() {
		if (SurvivalGames.cfg2.get("mysql.activated").equals("true")) {
			if (SurvivalGames.cfg2.get("mysql.format").equals("UUID")) {
				String uuidconv = p.getUniqueId().toString();
				World w = Bukkit.getWorld(SurvivalGames.cfg1
						.getString("Hologram.World"));
				double x = SurvivalGames.cfg1.getDouble("Hologram.X");
				double y = SurvivalGames.cfg1.getDouble("Hologram.Y");
				double z = SurvivalGames.cfg1.getDouble("Hologram.Z");
				// The location has no yaw or pitch.
				Location loc = new Location(w, x, y, z);
				List<String> lines = new ArrayList<String>();

				lines.add("§eSurvivalGames §6§lStats");
				lines.add(" ");

				// If a query throws, the lines after it are skipped, but the hologram is still
				// shown. A failure on deaths, for example, leaves only the header, the blank line
				// and Kills.
				try {
					lines.add("§7Kills: §e" + Stats.getKills(uuidconv));
					lines.add("§7Deaths: §e" + Stats.getDeaths(uuidconv));
					lines.add("§7Victories: §e" + Stats.getWins(uuidconv));
					lines.add("§7Games played: §e" + Stats.getGames(uuidconv));
				} catch (SQLException e) {
					e.printStackTrace();
				}

				Holograms holo = new Holograms(loc, lines);
				holo.display(p);
			} else if (SurvivalGames.cfg2.get("mysql.format").equals("Username")) {
				String username = p.getName();
				World w = Bukkit.getWorld(SurvivalGames.cfg1
						.getString("Hologram.World"));
				double x = SurvivalGames.cfg1.getDouble("Hologram.X");
				double y = SurvivalGames.cfg1.getDouble("Hologram.Y");
				double z = SurvivalGames.cfg1.getDouble("Hologram.Z");
				Location loc = new Location(w, x, y, z);
				List<String> lines = new ArrayList<String>();

				lines.add("§eSurvivalGames §6§lStats");
				lines.add(" ");

				try {
					lines.add("§7Kills: §e" + Stats.getKills(username));
					lines.add("§7Deaths: §e" + Stats.getDeaths(username));
					lines.add("§7Victories: §e" + Stats.getWins(username));
					lines.add("§7Games played: §e" + Stats.getGames(username));
				} catch (SQLException e) {
					e.printStackTrace();
				}

				Holograms holo = new Holograms(loc, lines);
				holo.display(p);
			}
		}
	}
}
