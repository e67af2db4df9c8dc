package jcmt.sg.listener;

import java.util.List;
import java.util.Random;

import jcmt.sg.main.SurvivalGames;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Gives every chest its own loot, drawn from the Items list of chests.yml at its first opening and
 * kept in SurvivalGames.sgchest, so every later opener sees what is left of it.
 */
public class ChestListener implements Listener {

	private Random random = new Random();

	// An event cancelled before, by PlayerInteractListener's rules, gives no loot.
	@EventHandler(ignoreCancelled = true)
	public void onChest(PlayerInteractEvent e) {

		if (e.getAction() != Action.RIGHT_CLICK_BLOCK || e.getClickedBlock().getType() != Material.CHEST) {
			return;
		}

		e.setCancelled(true);
		Location loc = e.getClickedBlock().getLocation();

		if (!SurvivalGames.sgchest.containsKey(loc)) {
			// Between 2 and 6 single items in random free slots. Ids listed more than once are drawn
			// more often.
			List<String> items = SurvivalGames.cfg5.getStringList("Items");
			Inventory inv = Bukkit.createInventory(null, 27, "Chest");
			int amount = 2 + random.nextInt(5);
			for (int i = 0; i < amount; i++) {
				int slot = random.nextInt(27);
				while (inv.getItem(slot) != null) {
					slot = random.nextInt(27);
				}
				int id = Integer.parseInt(items.get(random.nextInt(items.size())));
				inv.setItem(slot, new ItemStack(Material.getMaterial(id), 1));
			}
			SurvivalGames.sgchest.put(loc, inv);
		}

		e.getPlayer().openInventory(SurvivalGames.sgchest.get(loc));
	}
}
