// Stand-in for the Bukkit 1.8.8 server, not the real one: only what the plug-in calls (see README).
package org.bukkit.craftbukkit.v1_8_R3.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class CraftScoreboard implements Scoreboard {

	private final List<CraftObjective> objectives = new ArrayList<>();

	/**
	 * Ignores the name and criteria, unlike Bukkit, which keeps them and throws on a duplicate
	 * name.
	 */
	public Objective registerNewObjective(String name, String criteria) {
		CraftObjective o = new CraftObjective();
		objectives.add(o);
		return o;
	}

	/** The sidebar's title and its rows, higher scores first, as "Title: row | row". */
	public String sidebar() {
		for (CraftObjective o : objectives) {
			if (o.slot == DisplaySlot.SIDEBAR) {
				List<String> rows = new ArrayList<>(o.scores.keySet());
				rows.sort((a, b) -> o.scores.get(b) - o.scores.get(a));
				return ChatColor.stripColor(o.displayName + ": " + String.join(" | ", rows));
			}
		}
		return "none";
	}

	static class CraftObjective implements Objective {

		String displayName;
		DisplaySlot slot;
		final Map<String, Integer> scores = new LinkedHashMap<>();

		public void setDisplayName(String displayName) {
			this.displayName = displayName;
		}

		public void setDisplaySlot(DisplaySlot slot) {
			this.slot = slot;
		}

		public Score getScore(OfflinePlayer player) {
			String entry = player.getName();
			return score -> scores.put(entry, score);
		}
	}
}
