/*
 * Checks through the console that enabling the plug-in writes default configuration files without
 * overwriting values already there, and that the /sg subcommands and /start answer, refuse and
 * save as expected. Each test begins with start(), which gives it a fresh plugins folder. It then
 * plays console lines and searches the printed text with has and lacks.
 */
package jcmt.sg;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Enable and the /sg and /start commands. */
class CommandsTest extends ConsoleTest {

	@Test
	void enableWritesDefaultsAndKeepsExistingValues() throws Exception {
		// Only the prefix is preset. The join message later comes out with "[MyGames]", which
		// shows that the kept prefix is the one in use and that the missing keys were added around
		// it.
		start("messages.yml", "messages:\n  prefix: '&f[&bMyGames&f] '\n");
		has(file("messages.yml"), "prefix: '&f[&bMyGames&f] '", "joinmessage: '&e%player% &7joined the game!'", "chatalive:", "ping:");
		// The default lobbytime of 61 is why a single second of waiting below already announces 60
		// seconds.
		has(file("config.yml"), "minimumplayers: 2", "lobbytime: 61", "scoreboardenabled: 'true'");
		has(file("mysql.yml"), "activated: 'false'", "format: UUID", "port: '3306'");
		has(file("chests.yml"), "Items:", "- '271'", "- '272'");
		// The listeners and the lobby countdown run from the first start.
		has(play("join Alice", "wait 1"), "[all] [MyGames] Alice joined the game!", "[all] [MyGames] The game begins in 60 seconds");
	}

	@Test
	void setmapSavesASpawnFrom1To24() throws Exception {
		start();
		// Only Alice joins as op. Her move sets a position with yaw 90 and pitch 10, which setmap
		// must store exactly.
		play("join Alice op", "join Bob", "move Alice 1.5 70 -3 90 10");
		has(play("Alice /sg setmap 24"), "[Alice] [SurvivalGames] You successfully set Mapspawn 24");
		// The spawn is saved under the quoted key '24', with every coordinate as a double: 1.5
		// stays 1.5 and 70 becomes 70.0.
		has(file("spawns.yml"), "'24':", "World: world", "X: 1.5", "Y: 70.0", "Z: -3.0", "Yaw: 90.0", "Pitch: 10.0");
		// Both 25 and 0 fall outside 1-24 and give the same refusal twice. A missing number gives
		// the usage line instead.
		has(play("Alice /sg setmap 25", "Alice /sg setmap 0", "Alice /sg setmap"), "[Alice] [SurvivalGames] The number must be 1-24\n[Alice] [SurvivalGames] The number must be 1-24",
				"[Alice] [SurvivalGames] Please use /sg setmap <1-24>");
		// The refused numbers must have written nothing.
		lacks(file("spawns.yml"), "'25'", "'0'");
		// Every admin command answers a player who is no op the same way.
		assertEquals("[Bob] [SurvivalGames] You don't have permissions for this command!\n".replace("\n", System.lineSeparator()), play("Bob /sg setmap 1"));
	}

	@Test
	void setlobbyAndSethologramSaveThePlace() throws Exception {
		start();
		play("join Alice op", "move Alice 4 80 5 180 -20");
		// With an extra argument, setlobby prints its usage instead of saving.
		has(play("Alice /sg setlobby", "Alice /sg sethologram", "Alice /sg setlobby x"), "You successfully set Lobbyspawn", "You successfully set Hologram",
				"Please use /sg setlobby");
		// The lobby block is matched as one text, so its keys must follow each other in this order
		// directly under Lobby.
		has(file("spawns.yml"), "Lobby:\n  World: world\n  X: 4.0\n  Y: 80.0\n  Z: 5.0\n  Yaw: 180.0\n  Pitch: -20.0", "Hologram:\n  World: world\n  X: 4.0\n  Y: 80.0\n  Z: 5.0\n");
		has(play("Alice /sg sethologram x"), "Please use /sg sethologram");
	}

	@Test
	void aFalseLicenseKeyIsRefused() throws Exception {
		start();
		play("join Alice op");
		// A refused key must leave config.yml without any License entry.
		has(play("Alice /sg license ABC-123"), "[Alice] [SurvivalGames] The license key is false!");
		has(play("Alice /sg license"), "Please use /sg license <key>");
		lacks(file("config.yml"), "License");
	}

	@Test
	void helpIsTheUnlicensedTextNamingSetmap() throws Exception {
		start();
		play("join Bob");
		String help = play("Bob /sg help");
		// A player who is not an op and has no licence still gets the full help, including the
		// licence line.
		has(help, "[Bob] [SurvivalGames] /sg license <key> Activate the plugin", "/sg setmap <1-24> Set the Arenapoints", "License: None",
				"Key: http://sg.example/go/premium");
		// /records appears in the help only when MySQL is activated, as StatsTest shows.
		lacks(help, "setarena", "/records");
		// /sg alone is /sg help.
		assertEquals(help, play("Bob /sg"));
	}

	@Test
	void debugListsEveryItemOfChestsYml() throws Exception {
		// The id 264 is listed twice, and debug must print both entries.
		start("chests.yml", "Items:\n- '264'\n- '280'\n- '264'\n");
		play("join Bob");
		// The output is exactly one line per entry, in file order, with nothing else.
		assertEquals("[Bob] 264\n[Bob] 280\n[Bob] 264\n".replace("\n", System.lineSeparator()), play("Bob /sg debug"));
	}

	@Test
	void startCutsTheLobbyCountdownForSgStartOnly() throws Exception {
		start();
		play("join Alice op", "join Bob");
		// Bob is no op, so he gets the shared permission refusal.
		has(play("Bob /start"), "[Bob] [SurvivalGames] You don't have permissions for this command!");
		has(play("Alice /start"), "[Alice] [SurvivalGames] You have shortened the countdown!");
		// One second after /start the countdown announces 10 seconds, far below the 60 that a
		// fresh countdown shows.
		has(play("wait 1"), "The game begins in 10 seconds");
	}
}
