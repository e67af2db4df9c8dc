package jcmt.sg.listener;

import jcmt.sg.main.SurvivalGames;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The compass that PlayerDeathListener gives every spectator: it opens a menu of the living, and a
 * click on one of their heads teleports the spectator to that player.
 */
public class SpectatorCompass implements Listener {

	@EventHandler
	public void onUse(PlayerInteractEvent e) {

		Player p = e.getPlayer();
		ItemStack item = e.getItem();

		if (!SurvivalGames.spectator.contains(p) || (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK)) {
			return;
		}
		if (item == null || item.getType() != Material.COMPASS || !"§6Spectator Compass".equals(item.getItemMeta().getDisplayName())) {
			return;
		}

		// One head per living player, named with that player's name, in rows of nine.
		int rows = Math.max(1, (SurvivalGames.alive.size() + 8) / 9);
		Inventory inv = Bukkit.createInventory(null, rows * 9, "§6Spectator Compass");
		for (int i = 0; i < SurvivalGames.alive.size(); i++) {
			ItemStack head = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
			ItemMeta meta = head.getItemMeta();
			meta.setDisplayName(SurvivalGames.alive.get(i).getName());
			head.setItemMeta(meta);
			inv.setItem(i, head);
		}
		p.openInventory(inv);
	}

	@EventHandler
	public void onClick(InventoryClickEvent e) {

		if (!e.getInventory().getTitle().equals("§6Spectator Compass")) {
			return;
		}

		e.setCancelled(true);
		ItemStack item = e.getCurrentItem();
		if (item == null || item.getType() != Material.SKULL_ITEM) {
			return;
		}

		Player target = Bukkit.getPlayer(item.getItemMeta().getDisplayName());
		if (target != null) {
			HumanEntity p = e.getWhoClicked();
			p.teleport(target.getLocation());
			p.closeInventory();
		}
	}
}
