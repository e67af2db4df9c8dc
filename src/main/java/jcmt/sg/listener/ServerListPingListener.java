/*
 * Sets the server-list MOTD from cfg3 according to the current game phase.
 */
package jcmt.sg.listener;

import jcmt.sg.main.SurvivalGames;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class ServerListPingListener implements Listener{

	/**
	 * HIGHEST runs after the lower priorities, so this MOTD replaces whatever those listeners set.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPing(ServerListPingEvent e){
		
		String lobbymotd = (String) SurvivalGames.cfg3.get("ping.lobbytime");
		String warmupmotd = (String) SurvivalGames.cfg3.get("ping.warmup");
		String ingamemotd = (String) SurvivalGames.cfg3.get("ping.ingame");
		String endmotd = (String) SurvivalGames.cfg3.get("ping.ending");
		
		// The first flag that is true wins. Frieden shares the ingame text, and if no flag is set
		// the MOTD stays unchanged.
		if(SurvivalGames.lobby == true){
			e.setMotd(ChatColor.translateAlternateColorCodes('&', lobbymotd));
		}else if (SurvivalGames.warmup == true){
			e.setMotd(ChatColor.translateAlternateColorCodes('&', warmupmotd));
		}else if(SurvivalGames.ingame == true || SurvivalGames.frieden == true){
			e.setMotd(ChatColor.translateAlternateColorCodes('&', ingamemotd));
		}else if(SurvivalGames.ende == true){
			e.setMotd(ChatColor.translateAlternateColorCodes('&', endmotd));
		}
	}
}
