package jcmt.sg.mysql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * The one connection that Stats queries through. SurvivalGames opens it at start, opens it anew
 * every 120 seconds and closes it on disable.
 */
public class MySQL {

	public static Connection con;

	public static void connect(String hostname, String port, String database, String user, String password) {
		try {
			con = DriverManager.getConnection("jdbc:mysql://" + hostname + ":" + port + "/" + database, user, password);
			System.out.println("[SurvivalGames] MySQL connected!");
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public static void disconnect() {
		try {
			if (con != null) {
				con.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
