/*
 * Plays games on a fresh server through the console. The tests cover the lobby countdown and its
 * reset, warmup, grace, the fight, the end and the restart. They also cover joining, quitting,
 * refused logins, the server-list motd and the damage rules of each phase. Most tests build on
 * twoPlayers, which sets the lobby and two map spawns, and on toWarmup, which skips the rest of
 * the lobby.
 */
package jcmt.sg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The phases of a game on a fresh server, and joining, leaving and the server list. */
class GameTest extends ConsoleTest {

	@Test
	void aWholeGame() throws Exception {
		start();
		twoPlayers();
		// twoPlayers already waited one second, when 60 was shown, so ten more seconds give 50.
		has(play("wait 10"), "The game begins in 50 seconds");
		// Another 49 seconds reach the last announced second.
		has(play("wait 49"), "The game begins in 10 seconds", "The game begins in 1 seconds");
		play("quit Bob");
		// Too few players: the countdown starts again and the lobby goes on.
		has(play("wait 1"), "[all] [SurvivalGames] There must be a minimum of 2 Players to start");
		has(play("look Alice"), "sidebar SurvivalGames:  | Status: | Lobby");
		// The countdown starts over after the refused start, so eleven seconds later it announces
		// 50 again.
		has(play("wait 11"), "The game begins in 50 seconds");
		play("join Bob", "wait 1");
		has(play("Alice /start", "wait 11"), "[all] [SurvivalGames] The game is starting... please wait!", "The game starts in 20 seconds");
		// Each living player is put on a map spawn: Alice on spawn 1 at 10 70 10 and Bob on spawn
		// 2 at 20 70 20.
		has(play("look Alice"), "Alice at world 10.0 70.0 10.0", "Status: | Warmup");
		has(play("look Bob"), "Bob at world 20.0 70.0 20.0", "Status: | Warmup");
		// Warmup: every move is put back on the spawn.
		has(play("move Bob 25 70 25", "look Bob"), "Bob at world 20.0 70.0 20.0");
		// Once warmup has begun, /start only answers that the lobby countdown is over.
		has(play("Alice /start"), "[Alice] [SurvivalGames] The lobby countdown is over!");
		// Warmup counts down 20 seconds, so 21 seconds of waiting reach the start message.
		has(play("wait 21"), "The game starts in 1 seconds", "The game started! Search chests for loot");
		// In grace, movement is free again.
		has(play("look Bob", "move Bob 25 70 25", "look Bob"), "Status: | Grace", "Bob at world 25.0 70.0 25.0");
		// Damage between players is still cancelled in grace.
		has(play("damage Bob Alice"), "EntityDamageByEntityEvent cancelled");
		// Grace takes 31 seconds of waiting. The game clock then announces 1200 seconds.
		has(play("wait 31"), "The grace period has ended! You can now kill other people!", "The game ends in 1200 seconds");
		// Once in game, the hit lands: 1 damage takes Bob from 20 to 19.
		has(play("look Alice", "damage Bob Alice"), "Status: | InGame", "Bob takes 1 damage, health 19.0");
		play("give Alice stick", "drop Alice");
		// The dropped stick is the only entity in the world, so the count of 0 after the stop
		// shows that the world was emptied.
		assertEquals(1, console.server.world.getEntities().size());
		// Bob's death leaves Alice as the only one alive, and the win is announced within two
		// seconds.
		has(play("kill Bob Alice", "wait 2"), "[all] [SurvivalGames] The game is over! Alice won the game!");
		// The end phase: the licence lines while unlicensed, then the restart countdown and the stop.
		has(play("wait 1", "ping"), "motd Game is ending");
		// The licence lines appear only while the plug-in is unlicensed.
		has(play("wait 5"), "[all] [SurvivalGames] Upgrade to Premium License at:");
		// The restart countdown ends with the server stopping by itself.
		has(play("wait 14"), "The server is restarting in 10 seconds", "The server is restarting in 1 seconds", "[server] stopped");
		assertTrue(console.server.stopped);
		assertEquals(0, console.server.world.getEntities().size());
	}

	@Test
	void noWinnerWhenNobodyIsLeft() throws Exception {
		start();
		twoPlayers();
		toWarmup();
		// The 52 seconds are warmup and grace together. Both players then quit in game, so nobody
		// is left alive.
		play("wait 52", "quit Alice", "quit Bob");
		has(play("wait 3", "wait 20"), "The server is restarting in 1 seconds", "[server] stopped");
		// Reads the whole output since start, not just the last play, so no win may have been
		// announced at any point.
		lacks(out.toString("UTF-8"), "won the game");
	}

	@Test
	void joinResetsThePlayerInTheLobby() throws Exception {
		start();
		twoPlayers();
		play("move Bob 5 70 5", "give Bob stick", "effect Bob speed", "quit Bob");
		// Health, food and level are set on the saved offline player, so the next join starts from
		// a worn-out state.
		console.server.known.get("Bob").health = 5;
		console.server.known.get("Bob").food = 3;
		console.server.known.get("Bob").level = 7;
		// Right after joining, Bob still has his old place and inventory, and the sidebar already
		// shows the lobby.
		has(play("join Bob", "look Bob"), "[all] [SurvivalGames] Bob joined the game!", "Bob at world 5.0 70.0 5.0", "inventory Inventory: 0:STICK",
				"sidebar SurvivalGames:  | Status: | Lobby |  | Teams |    Forbidden", "potions\n");
		// One second later he is reset: lobby spawn, survival mode, full health and food, level
		// and experience at zero, and an empty inventory.
		has(play("wait 1", "look Bob"), "Bob at world 0.0 65.0 0.0 0.0 0.0, SURVIVAL, health 20.0, food 20, level 0, exp 0.0", "inventory Inventory:\n");
	}

	@Test
	void quitOfTheLivingIsAnnouncedAndLeavesTheGame() throws Exception {
		start();
		twoPlayers();
		// A third player needs a third map spawn.
		play("join Carl", "move Alice 30 70 30", "Alice /sg setmap 3");
		toWarmup();
		// A quit during warmup is announced to everyone.
		has(play("quit Carl"), "[all] [SurvivalGames] Carl left the game!");
		play("wait 52", "kill Bob Alice");
		// Carl left: Alice is the last one alive.
		has(play("wait 2"), "1 players remaining", "Alice won the game!");
		// Bob is already a spectator, so his quit is not announced.
		lacks(play("quit Bob"), "Bob left");
	}

	@Test
	void loginIsRefusedWhileAGameRuns() throws Exception {
		start();
		twoPlayers();
		toWarmup();
		// Logins are refused from warmup on.
		has(play("join Carl"), "Carl may not join: The game is already running!");
		// The refused player leaves no trace in the server list.
		lacks(play("ping"), "Carl");
	}

	@Test
	void theMotdFollowsThePhase() throws Exception {
		start();
		twoPlayers();
		// The motd names the phase: Lobby, then Warmup, then InGame for both grace and the fight.
		has(play("ping"), "motd Lobby");
		toWarmup();
		has(play("ping"), "motd Warmup");
		has(play("wait 21", "ping"), "motd InGame");
		has(play("wait 31", "ping"), "motd InGame");
	}

	@Test
	void damageRules() throws Exception {
		start();
		twoPlayers();
		play("join Carl", "move Alice 30 70 30", "Alice /sg setmap 3");
		// In the lobby both plain and player damage are cancelled.
		has(play("damage Bob", "damage Bob Alice"), "EntityDamageEvent cancelled", "EntityDamageByEntityEvent cancelled");
		toWarmup();
		has(play("damage Bob"), "EntityDamageEvent cancelled");
		play("wait 52");
		// In game, plain damage applies to the living.
		has(play("damage Bob"), "Bob takes 1 damage");
		play("kill Bob Alice");
		// A spectator neither takes nor deals damage in game.
		has(play("damage Bob", "damage Alice Bob"), "EntityDamageEvent cancelled", "EntityDamageByEntityEvent cancelled");
		// Player damage dealt by a spectator never reaches its target.
		lacks(play("damage Alice Bob"), "takes");
	}
}
