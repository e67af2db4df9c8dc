/*
 * Runs the stats against a live MariaDB on localhost, database sg. The tests cover /records by
 * UUID and by username, the counting during a game, and the hologram that shows a joining player
 * their own stats. Each test drops SGStats, enables the plug-in with mysql.yml activated, and then
 * stores rows through its own JDBC connection.
 */
package jcmt.sg;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/** Stats in the MariaDB that stubs/mariadb.sh starts, shown by /records and as a hologram. */
class StatsTest extends ConsoleTest {

	/** Starts with MySQL on, on an empty database; the plug-in makes SGStats itself. */
	void startWithMySQL(String format) throws Exception {
		try (Connection db = db()) {
			// Dropping the table first means every test begins with no rows, whatever an earlier
			// run left.
			db.createStatement().executeUpdate("DROP TABLE IF EXISTS SGStats");
		}
		start("mysql.yml", "mysql:\n  activated: 'true'\n  format: " + format
				+ "\n  hostname: localhost\n  port: '3306'\n  database: sg\n  username: sg\n  password: sg\n");
		// store() inserts into SGStats right after this, so the table must exist by then.
		play("wait 1");
	}

	/** Every statement that the plug-in makes on its connection from now on. */
	List<Statement> statements() throws Exception {
		// The class is loaded through the plug-in's own class loader, so this reaches the static
		// field the plug-in uses and not a separate copy.
		Field con = console.server.plugin.getClass().getClassLoader().loadClass("jcmt.sg.mysql.MySQL").getField("con");
		Connection real = (Connection) con.get(null);
		List<Statement> made = new ArrayList<>();
		// The proxy forwards every call to the real connection and records each Statement that
		// comes back, prepared statements included.
		con.set(null, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Connection.class }, (proxy, method, args) -> {
			try {
				Object result = method.invoke(real, args);
				if (result instanceof Statement) {
					made.add((Statement) result);
				}
				return result;
			} catch (InvocationTargetException e) {
				// The original exception is unwrapped and rethrown, so the plug-in sees the
				// SQLException itself.
				throw e.getCause();
			}
		}));
		// The list keeps filling while the plug-in works, and the caller checks it at the end.
		return made;
	}

	static Connection db() throws Exception {
		return DriverManager.getConnection("jdbc:mysql://localhost:3306/sg", "sg", "sg");
	}

	static void store(String key, int kills, int deaths, int wins, int games) throws Exception {
		// The insert is positional, so the values must follow the column order: key, kills,
		// deaths, wins, games.
		try (Connection db = db(); PreparedStatement st = db.prepareStatement("INSERT INTO SGStats VALUES (?,?,?,?,?)")) {
			st.setString(1, key);
			st.setInt(2, kills);
			st.setInt(3, deaths);
			st.setInt(4, wins);
			st.setInt(5, games);
			st.executeUpdate();
		}
	}

	static String uuid(String name) {
		// This is the name-based UUID that an offline-mode server gives a player, matching the key
		// the plug-in stores in UUID format.
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString();
	}

	static String records(String name, int kills, int deaths, int wins, int games) {
		// The first line has no prefix, so it matches at the end of whatever line carries the
		// name. Every later line carries Alice's prefix, because she asks.
		return "Name: " + name + "\n[Alice] [SurvivalGames] Kills: " + kills + "\n[Alice] [SurvivalGames] Deaths: " + deaths
				+ "\n[Alice] [SurvivalGames] Victories: " + wins + "\n[Alice] [SurvivalGames] Games played: " + games + "\n";
	}

	@Test
	void recordsByUuid() throws Exception {
		startWithMySQL("UUID");
		store(uuid("Alice"), 3, 4, 5, 6);
		store(uuid("Bob"), 1, 2, 0, 7);
		play("join Alice");
		// /records without a name shows the asker's own stats.
		has(play("Alice /records", "Alice /records Bob"), records("Alice", 3, 4, 5, 6), records("Bob", 1, 2, 0, 7));
		has(play("Alice /sg help"), "/records <name> Show Stats from an other player");
		// The connection is opened anew every 120 seconds.
		has(play("wait 125", "Alice /records"), records("Alice", 3, 4, 5, 6));
	}

	@Test
	void recordsByUsername() throws Exception {
		startWithMySQL("Username");
		store("Alice", 3, 4, 5, 6);
		// Bob's row is keyed by UUID, so a lookup in Username format does not find it.
		store(uuid("Bob"), 9, 9, 9, 9);
		play("join Alice");
		// Bob's key and an unknown name both give zeros rather than an error.
		has(play("Alice /records", "Alice /records Bob", "Alice /records Nobody"), records("Alice", 3, 4, 5, 6), records("Bob", 0, 0, 0, 0),
				records("Nobody", 0, 0, 0, 0));
	}

	@Test
	void aGameCountsGamesKillsDeathsAndTheWin() throws Exception {
		startWithMySQL("UUID");
		store(uuid("Alice"), 3, 0, 1, 1);
		// The proxy is installed before the game, so it records every statement the game makes.
		List<Statement> made = statements();
		twoPlayers();
		play("join Carl", "move Alice 30 70 30", "Alice /sg setmap 3", "join Dave", "move Alice 40 70 40", "Alice /sg setmap 4");
		toWarmup();
		// Games played is counted at warmup: Alice goes from 1 to 2, and Bob gets a new row with
		// 1.
		has(play("Alice /records", "Alice /records Bob"), records("Alice", 3, 0, 1, 2), records("Bob", 0, 0, 0, 1));
		play("wait 52", "kill Bob Alice");
		// A kill adds one kill to the killer and one death to the dead player.
		has(play("Alice /records Bob", "Alice /records Alice"), records("Bob", 0, 1, 0, 1), records("Alice", 4, 0, 1, 2));
		// A death with no killer counts for the dead alone.
		play("kill Dave");
		// A death with no killer adds nothing to anyone else.
		has(play("Alice /records Dave", "Alice /records Alice"), records("Dave", 0, 1, 0, 1), records("Alice", 4, 0, 1, 2));
		play("kill Carl Alice", "wait 2");
		// The last kill and the win bring Alice to 5 kills and 2 victories.
		has(play("Alice /records", "Alice /records Carl"), records("Alice", 5, 0, 2, 2), records("Carl", 0, 1, 0, 1));
		assertTrue(!made.isEmpty());
		// Every statement the plug-in made must be closed by the end of the game.
		for (Statement st : made) {
			assertTrue(st.isClosed(), "a statement is left open");
		}
	}

	@Test
	void theHologramShowsAJoiningPlayerTheirOwnStats() throws Exception {
		startWithMySQL("UUID");
		// The hologram and the lobby share one place, so a joining player is shown it there.
		play("join Alice op", "move Alice 4 80 5", "Alice /sg sethologram", "Alice /sg setlobby", "wait 1");
		store(uuid("Bob"), 1, 2, 3, 4);
		String shown = play("join Bob", "wait 1");
		// The lines start at Y 80 and step 0.25 lower each time, through 78.75 for the sixth line.
		// The second line is a blank spacer.
		has(shown, "[Bob] hologram \"SurvivalGames Stats\" at 4.0 80.0 5.0\n[Bob] hologram \" \" at 4.0 79.75 5.0\n[Bob] hologram \"Kills: 1\" at 4.0 79.5 5.0\n"
				+ "[Bob] hologram \"Deaths: 2\" at 4.0 79.25 5.0\n[Bob] hologram \"Victories: 3\" at 4.0 79.0 5.0\n[Bob] hologram \"Games played: 4\" at 4.0 78.75 5.0\n");
		// The hologram goes to the joining player alone, so Alice sees nothing.
		lacks(shown, "[Alice] hologram");
	}
}
