/*
 * Stores and reads per-player kills, deaths, wins and games in the SGStats table over the shared
 * connection MySQL.con. setStats writes all four counters at once, and each getter runs its own
 * query.
 */
package jcmt.sg.mysql;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Reads columns by position from SELECT *, so SGStats must keep the column order Username, Kills,
 * Deaths, Wins, Games. Each statement is closed before its method returns, and with it its result
 * set.
 */
public class Stats {

	/**
	 * Overwrites all four counters, so callers pass full totals, not increments; isInStatsTable
	 * decides between an UPDATE for a known name and an INSERT for a new one.
	 */
	public static void setStats(String username, int kills, int deaths, int wins, int games) throws SQLException {
		PreparedStatement st;
		if (isInStatsTable(username)) {
			// The UPDATE binds the username last (index 5), while the INSERT below binds it first;
			// each index list must follow its own SQL.
			st = MySQL.con.prepareStatement("UPDATE SGStats SET Kills=?, Deaths=?, Wins=?, Games=? WHERE Username=?");
			st.setInt(1, kills);
			st.setInt(2, deaths);
			st.setInt(3, wins);
			st.setInt(4, games);
			st.setString(5, username);
		} else {
			st = MySQL.con.prepareStatement(
					"INSERT INTO SGStats(Username,Kills,Deaths,Wins,Games) VALUES (?,?,?,?,?)");
			st.setString(1, username);
			st.setInt(2, kills);
			st.setInt(3, deaths);
			st.setInt(4, wins);
			st.setInt(5, games);
		}
		// The finally closes the statement even when executeUpdate throws an SQLException, which
		// still propagates to the caller.
		try {
			st.executeUpdate();
		} finally {
			st.close();
		}
	}

	public static int getKills(String username) throws SQLException {
		int Kills = 0;
		try (PreparedStatement st = MySQL.con.prepareStatement("SELECT * FROM SGStats WHERE Username=?")) {
			st.setString(1, username);
			ResultSet rs = st.executeQuery();
			// With no matching row the loop never runs and 0 is returned, the same as a stored 0;
			// with several rows, the last one wins.
			while (rs.next()) {
				Kills = rs.getInt(2);
			}
		}
		return Kills;
	}

	public static int getDeaths(String username) throws SQLException {
		int Deaths = 0;
		try (PreparedStatement st = MySQL.con.prepareStatement("SELECT * FROM SGStats WHERE Username=?")) {
			st.setString(1, username);
			ResultSet rs = st.executeQuery();
			while (rs.next()) {
				Deaths = rs.getInt(3);
			}
		}
		return Deaths;
	}

	public static int getWins(String username) throws SQLException {
		int Wins = 0;
		try (PreparedStatement st = MySQL.con.prepareStatement("SELECT * FROM SGStats WHERE Username=?")) {
			st.setString(1, username);
			ResultSet rs = st.executeQuery();
			while (rs.next()) {
				Wins = rs.getInt(4);
			}
		}
		return Wins;
	}

	public static int getGames(String username) throws SQLException {
		int Games = 0;
		try (PreparedStatement st = MySQL.con.prepareStatement("SELECT * FROM SGStats WHERE Username=?")) {
			st.setString(1, username);
			ResultSet rs = st.executeQuery();
			while (rs.next()) {
				Games = rs.getInt(5);
			}
		}
		return Games;
	}

	public static boolean isInStatsTable(String username) throws SQLException {
		try (PreparedStatement st = MySQL.con.prepareStatement("SELECT * FROM SGStats WHERE Username=?")) {
			st.setString(1, username);
			ResultSet rs = st.executeQuery();
			// Returns on the first row found, so duplicate rows still count as present.
			while (rs.next()) {
				if (rs != null) {
					return true;
				}
			}
		}
		return false;
	}

}
