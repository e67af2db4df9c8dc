/*
 * Checks chest loot, chat formats, the spectator compass and the interact and cancel rules of each
 * phase. inGame brings three players past warmup and grace. The tests then act through click, use,
 * slot, chat and kill lines and read what the console printed.
 */
package jcmt.sg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** Chest loot, chat, the spectator and the cancel rules. */
class ListenersTest extends ConsoleTest {

	/** Alice, Bob and Carl in game, after warmup and grace. */
	void inGame() throws Exception {
		start();
		twoPlayers();
		// Carl needs a third map spawn.
		play("join Carl", "move Alice 30 70 30", "Alice /sg setmap 3");
		toWarmup();
		// The 52 seconds are the 21 of warmup and the 31 of grace together.
		play("wait 52");
	}

	@Test
	void aChestKeepsItsLootForEveryOpener() throws Exception {
		// With only two ids, every loot entry must read DIAMOND or STICK, which is what the
		// pattern accepts.
		start("chests.yml", "Items:\n- '264'\n- '280'\n");
		twoPlayers();
		toWarmup();
		play("wait 21");
		String first = play("click Alice chest 1 64 1");
		// group(1) holds every " slot:MATERIAL" entry. Because a repeated group keeps its last
		// capture, group(2) holds only the last entry.
		Matcher loot = Pattern.compile("\\[Alice\\] opens Chest:(( \\d+:(DIAMOND|STICK))+)\n").matcher(first);
		assertTrue(loot.find(), first);
		// The text starts with a space, so splitting gives one empty string first: " 3:STICK
		// 7:DIAMOND" splits into three parts, which makes 2 items.
		int items = loot.group(1).split(" ").length - 1;
		// The count must lie in the 2 to 6 range that ChestListener draws.
		assertTrue(items >= 2 && items <= 6, first);
		// The click itself is cancelled, so only the loot inventory opens.
		has(first, "PlayerInteractEvent cancelled");
		// A second opener sees exactly the same entries.
		has(play("click Bob chest 1 64 1"), "[Bob] opens Chest:" + loot.group(1) + "\n");
		// What is taken stays taken.
		int slot = Integer.parseInt(loot.group(2).trim().split(":")[0]);
		// Bob still has the chest open, and clicking the slot takes the item out.
		play("slot Bob " + slot);
		// The taken entry is gone for the next opener.
		has(play("click Alice chest 1 64 1"), "[Alice] opens Chest:" + loot.group(1).replace(loot.group(2), "") + "\n");
		// Another location gets loot of its own.
		has(play("click Alice chest 9 64 9"), "[Alice] opens Chest:");
		// A workbench gets no reaction at all.
		assertEquals("", play("click Alice workbench 2 64 2"));
	}

	@Test
	void chatTakesTheFormatOfTheLivingOrTheDead() throws Exception {
		inGame();
		// The percent sign and the ampersand stay as typed, in the living format "name > message".
		has(play("chat Bob 100% sure &a"), "[all] Bob > 100% sure &a\n");
		play("kill Bob Alice");
		// After death, the same player chats in the spectator format.
		has(play("chat Bob gg"), "[all] DEAD | Bob > gg\n");
	}

	@Test
	void deathMakesASpectatorWhoFollowsTheLivingByCompass() throws Exception {
		inGame();
		// The stick shows that death empties the inventory. Carl's new place is the teleport
		// target checked below.
		play("give Bob stick", "move Carl 33 70 33");
		has(play("kill Bob Alice"), "[Bob] [SurvivalGames] You are now spectator!");
		// The living can no longer see Bob, who is in creative mode with full health and an empty
		// inventory.
		has(play("look Alice", "look Bob"), "hidden [Bob]", "CREATIVE, health 20.0", "inventory Inventory:\n");
		// The compass and the announcements come only after a short delay.
		has(play("wait 0.3", "look Bob"), "inventory Inventory: 0:COMPASS \"Spectator Compass\"", "[all] [SurvivalGames] Bob got killed by Alice",
				"[all] [SurvivalGames] 2 players remaining");
		// There is one head per living player, in the order of the alive list.
		has(play("use Bob"), "[Bob] opens Spectator Compass: 0:SKULL_ITEM:3 \"Alice\" 1:SKULL_ITEM:3 \"Carl\"\n");
		// A click on an empty slot is cancelled and leaves the menu open.
		has(play("slot Bob 5", "look Bob"), "InventoryClickEvent cancelled", "open Spectator Compass");
		// A click on Carl's head teleports Bob to Carl and closes the menu.
		has(play("slot Bob 1", "look Bob"), "Bob at world 33.0 70.0 33.0", "open none");
		// The living have no menu.
		play("give Alice compass");
		// A compass held by a living player opens nothing.
		lacks(play("use Alice"), "opens");

		// A death with no killer, as by a fall, still makes a spectator and counts the rest.
		String fall = play("kill Carl", "wait 0.1");
		has(fall, "[Carl] [SurvivalGames] You are now spectator!", "[all] [SurvivalGames] 1 players remaining");
		// The death without a killer must not throw and must not name a killer.
		lacks(fall, "Exception", "got killed");
	}

	@Test
	void interactRules() throws Exception {
		start();
		twoPlayers();
		// In the lobby, both the plain use and the chest click are cancelled.
		has(play("use Bob", "click Bob chest 1 64 1"), "PlayerInteractEvent cancelled\n[server] PlayerInteractEvent cancelled");
		toWarmup();
		// During warmup a chest gives no loot.
		lacks(play("click Bob chest 1 64 1"), "opens");
		play("wait 21");
		// From grace on, the living may open chests and use items.
		has(play("click Bob chest 1 64 1"), "[Bob] opens Chest");
		lacks(play("use Bob"), "cancelled");
		play("wait 31");
		has(play("click Alice chest 2 64 2"), "[Alice] opens Chest");
		play("kill Bob Alice");
		// A spectator's chest click opens nothing.
		lacks(play("click Bob chest 1 64 1"), "opens");
	}

	@Test
	void cancelRules() throws Exception {
		start();
		twoPlayers();
		// The same five actions are played in every phase, and the results are compared.
		String lines[] = { "break Bob 1 64 1", "place Bob 1 64 1", "give Bob stick", "drop Bob", "hunger Bob" };
		has(play(lines), "BlockBreakEvent cancelled", "BlockPlaceEvent cancelled", "PlayerDropItemEvent cancelled", "FoodLevelChangeEvent cancelled");
		play("join Carl", "move Alice 30 70 30", "Alice /sg setmap 3");
		toWarmup();
		has(play(lines), "BlockBreakEvent cancelled", "BlockPlaceEvent cancelled", "PlayerDropItemEvent cancelled", "FoodLevelChangeEvent cancelled");
		play("wait 21");
		// In grace, each action goes through, and hunger lowers food from 20 to 19.
		has(play(lines), "Bob breaks the block", "Bob places STICK", "Bob drops STICK", "Bob gets hungry, food 19");
		// Alice picks up the stick that Bob dropped.
		has(play("pickup Alice"), "Alice picks up STICK");
		play("wait 31");
		has(play("drop Alice", "hunger Carl"), "Alice drops STICK", "Carl gets hungry");
		play("kill Bob Carl");
		// Once Bob is a spectator, all four of these actions are cancelled again.
		has(play("pickup Bob", "break Bob 1 64 1", "hunger Bob", "place Bob 1 64 1"), "PlayerPickupItemEvent cancelled", "BlockBreakEvent cancelled",
				"FoodLevelChangeEvent cancelled", "BlockPlaceEvent cancelled");
	}
}
