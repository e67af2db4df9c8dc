package jcmt.sg.listener;

import jcmt.sg.main.SurvivalGames;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

/**
 * Stops building, dropping, picking up and hunger by the rule of isForbidden, which
 * PlayerInteractListener uses too.
 */
public class PlayerCancelListener implements Listener {

	/**
	 * Spectators never may, and nobody may in the lobby, warmup or end phase. The living may during
	 * the grace period and in game.
	 */
	public static boolean isForbidden(Player p) {
		return SurvivalGames.spectator.contains(p) || SurvivalGames.lobby || SurvivalGames.warmup || SurvivalGames.ende;
	}

	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		if (isForbidden(e.getPlayer())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		if (isForbidden(e.getPlayer())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		if (isForbidden(e.getPlayer())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onPickup(PlayerPickupItemEvent e) {
		if (isForbidden(e.getPlayer())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onHunger(FoodLevelChangeEvent e) {
		if (e.getEntity() instanceof Player && isForbidden((Player) e.getEntity())) {
			e.setCancelled(true);
		}
	}
}
