package jcmt.sg.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerInteractListener implements Listener {

	// Registered before ChestListener, which then gives no loot for a cancelled click.
	// SpectatorCompass still answers a spectator's compass.
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		if (PlayerCancelListener.isForbidden(e.getPlayer())) {
			e.setCancelled(true);
		}
	}
}
