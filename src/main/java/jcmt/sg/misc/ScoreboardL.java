/*
 * Builds the SurvivalGames sidebar a player sees in each match phase: lobby, warmup, grace and
 * in-game. Each of the four static methods reads two flags from SurvivalGames.cfg4, creates a
 * fresh scoreboard with one sidebar objective, fills six or four lines and assigns it to the given
 * player, replacing whatever board the player had. The methods differ only in the status line
 * text, so a layout change has to be made in all four. Nothing is kept between calls.
 */
package jcmt.sg.misc;

import jcmt.sg.main.SurvivalGames;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Bukkit.getOfflinePlayer(String) and Objective.getScore(OfflinePlayer) are deprecated in the
 * Bukkit API; this annotation hides those warnings for every method below.
 */
@SuppressWarnings("deprecation")
public class ScoreboardL implements Listener {

	/**
	 * Shows the lobby layout, but only when config.scoreboardenabled equals the String "true"; any
	 * other value, including "TRUE", leaves the player's current board untouched.
	 */
	public static void setLobbyScoreboard(Player p) {
		if (SurvivalGames.cfg4.get("config.scoreboardenabled").equals("true")) {
			// Scoreboard erstellen
			Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();

			// Objective erstellen ("aaa" = Name; "bbb" = Kriterium)
			Objective obj = board.registerNewObjective("aaa", "bbb");

			// Name des Objectives (In diesem Falle das Scoreboard)
			obj.setDisplayName("§a§lSurvivalGames");

			// Position auf dem Bildschirm (SIDEBAR = rechte seite) einstellen.
			obj.setDisplaySlot(DisplaySlot.SIDEBAR);

			// Sidebar lines are keyed by entry name, so the two spacer lines use different color
			// codes with no text ("§a" and "§d"); two identical names would collapse into one
			// line.
			Score gruen = obj.getScore(Bukkit.getOfflinePlayer("§a"));
			Score status = obj.getScore(Bukkit.getOfflinePlayer("§eStatus:"));
			Score Lobby = obj.getScore(Bukkit.getOfflinePlayer("§7Lobby"));
			Score rosa = obj.getScore(Bukkit.getOfflinePlayer("§d"));
			// The teams flag is compared twice: "true" adds a green Teams/Allowed pair, "false"
			// adds a red Teams/Forbidden pair, and any other value adds neither, which leaves a
			// four-line sidebar. The three leading spaces indent the second line under its
			// heading.
			if (SurvivalGames.cfg4.get("config.sbareteamsallowed").equals("true")) {
				Score Teams = obj.getScore(Bukkit.getOfflinePlayer("§aTeams"));
				Score Allowed = obj.getScore(Bukkit.getOfflinePlayer("   §aAllowed"));
				Teams.setScore(1);
				Allowed.setScore(0);
			} else if (SurvivalGames.cfg4.get("config.sbareteamsallowed").equals("false")) {
				Score Teams = obj.getScore(Bukkit.getOfflinePlayer("§cTeams"));
				Score Forbidden = obj.getScore(Bukkit.getOfflinePlayer("   §cForbidden"));
				Teams.setScore(1);
				Forbidden.setScore(0);
			}

			// Scores setzen in einer Liste
			gruen.setScore(5);
			// The sidebar sorts lines by score with the highest on top, giving spacer (5), Status:
			// (4), phase name (3), spacer (2), Teams (1), Allowed or Forbidden (0); a new line
			// needs a score that fits this order.
			status.setScore(4);
			Lobby.setScore(3);
			rosa.setScore(2);
			// Each call builds a new board, so calling again swaps the player onto another fresh
			// one instead of updating lines in place.
			p.setScoreboard(board);
		}
	}

	/**
	 * Same layout as the lobby board, with Warmup as the status line.
	 */
	public static void setWarmupScoreboard(Player p) {
		if (SurvivalGames.cfg4.get("config.scoreboardenabled").equals("true")) {
			// Scoreboard erstellen
			Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();

			// Objective erstellen ("aaa" = Name; "bbb" = Kriterium)
			Objective obj = board.registerNewObjective("aaa", "bbb");

			// Name des Objectives (In diesem Falle das Scoreboard)
			obj.setDisplayName("§a§lSurvivalGames");

			// Position auf dem Bildschirm (SIDEBAR = rechte seite) einstellen.
			obj.setDisplaySlot(DisplaySlot.SIDEBAR);

			Score gruen = obj.getScore(Bukkit.getOfflinePlayer("§a"));
			Score status = obj.getScore(Bukkit.getOfflinePlayer("§eStatus:"));
			Score Warmup = obj.getScore(Bukkit.getOfflinePlayer("§7Warmup"));
			Score rosa = obj.getScore(Bukkit.getOfflinePlayer("§d"));
			if (SurvivalGames.cfg4.get("config.sbareteamsallowed").equals("true")) {
				Score Teams = obj.getScore(Bukkit.getOfflinePlayer("§aTeams"));
				Score Allowed = obj.getScore(Bukkit.getOfflinePlayer("   §aAllowed"));
				Teams.setScore(1);
				Allowed.setScore(0);
			} else if (SurvivalGames.cfg4.get("config.sbareteamsallowed").equals("false")) {
				Score Teams = obj.getScore(Bukkit.getOfflinePlayer("§cTeams"));
				Score Forbidden = obj.getScore(Bukkit.getOfflinePlayer("   §cForbidden"));
				Teams.setScore(1);
				Forbidden.setScore(0);
			}

			// Scores setzen in einer Liste
			gruen.setScore(5);
			status.setScore(4);
			Warmup.setScore(3);
			rosa.setScore(2);
			p.setScoreboard(board);
		}
	}

	/**
	 * Grace-phase variant; only the status text differs from the other three methods.
	 */
	public static void setGraceScoreboard(Player p) {
		if (SurvivalGames.cfg4.get("config.scoreboardenabled").equals("true")) {
			// Scoreboard erstellen
			Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();

			// Objective erstellen ("aaa" = Name; "bbb" = Kriterium)
			Objective obj = board.registerNewObjective("aaa", "bbb");

			// Name des Objectives (In diesem Falle das Scoreboard)
			obj.setDisplayName("§a§lSurvivalGames");

			// Position auf dem Bildschirm (SIDEBAR = rechte seite) einstellen.
			obj.setDisplaySlot(DisplaySlot.SIDEBAR);

			Score gruen = obj.getScore(Bukkit.getOfflinePlayer("§a"));
			Score status = obj.getScore(Bukkit.getOfflinePlayer("§eStatus:"));
			Score Grace = obj.getScore(Bukkit.getOfflinePlayer("§7Grace"));
			Score rosa = obj.getScore(Bukkit.getOfflinePlayer("§d"));
			if (SurvivalGames.cfg4.get("config.sbareteamsallowed").equals("true")) {
				Score Teams = obj.getScore(Bukkit.getOfflinePlayer("§aTeams"));
				Score Allowed = obj.getScore(Bukkit.getOfflinePlayer("   §aAllowed"));
				Teams.setScore(1);
				Allowed.setScore(0);
			} else if (SurvivalGames.cfg4.get("config.sbareteamsallowed").equals("false")) {
				Score Teams = obj.getScore(Bukkit.getOfflinePlayer("§cTeams"));
				Score Forbidden = obj.getScore(Bukkit.getOfflinePlayer("   §cForbidden"));
				Teams.setScore(1);
				Forbidden.setScore(0);
			}

			// Scores setzen in einer Liste
			gruen.setScore(5);
			status.setScore(4);
			Grace.setScore(3);
			rosa.setScore(2);
			p.setScoreboard(board);
		}
	}

	/**
	 * In-game variant; like the others, it is skipped entirely when the scoreboard is disabled in
	 * the config.
	 */
	public static void setIngameScoreboard(Player p) {
		if (SurvivalGames.cfg4.get("config.scoreboardenabled").equals("true")) {
			// Scoreboard erstellen
			Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();

			// Objective erstellen ("aaa" = Name; "bbb" = Kriterium)
			Objective obj = board.registerNewObjective("aaa", "bbb");

			// Name des Objectives (In diesem Falle das Scoreboard)
			obj.setDisplayName("§a§lSurvivalGames");

			// Position auf dem Bildschirm (SIDEBAR = rechte seite) einstellen.
			obj.setDisplaySlot(DisplaySlot.SIDEBAR);

			Score gruen = obj.getScore(Bukkit.getOfflinePlayer("§a"));
			Score status = obj.getScore(Bukkit.getOfflinePlayer("§eStatus:"));
			Score InGame = obj.getScore(Bukkit.getOfflinePlayer("§7InGame"));
			Score rosa = obj.getScore(Bukkit.getOfflinePlayer("§d"));
			if (SurvivalGames.cfg4.get("config.sbareteamsallowed").equals("true")) {
				Score Teams = obj.getScore(Bukkit.getOfflinePlayer("§aTeams"));
				Score Allowed = obj.getScore(Bukkit.getOfflinePlayer("   §aAllowed"));
				Teams.setScore(1);
				Allowed.setScore(0);
			} else if (SurvivalGames.cfg4.get("config.sbareteamsallowed").equals("false")) {
				Score Teams = obj.getScore(Bukkit.getOfflinePlayer("§cTeams"));
				Score Forbidden = obj.getScore(Bukkit.getOfflinePlayer("   §cForbidden"));
				Teams.setScore(1);
				Forbidden.setScore(0);
			}

			// Scores setzen in einer Liste
			gruen.setScore(5);
			status.setScore(4);
			InGame.setScore(3);
			rosa.setScore(2);
			p.setScoreboard(board);
		}
	}

}
