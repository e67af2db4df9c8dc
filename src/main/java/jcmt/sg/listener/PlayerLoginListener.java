/*
 * Turns away every login while warmup, frieden, ingame or ende is set. Joining is therefore
 * possible only when none of these flags is set, such as during the lobby.
 */
package jcmt.sg.listener;

import jcmt.sg.main.SurvivalGames;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class PlayerLoginListener implements Listener {

	@EventHandler
	public void onLogin(PlayerLoginEvent e) {

		if (SurvivalGames.warmup || SurvivalGames.frieden
				|| SurvivalGames.ingame || SurvivalGames.ende) {
			e.disallow(PlayerLoginEvent.Result.KICK_WHITELIST, "§eThe game is already running!");
		}

	}

}
