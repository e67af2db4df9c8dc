/*
 * When a player leaves, shows the configured quit message only if the player was still alive, and
 * an empty one otherwise. The player is then removed from the alive list, the spectator list and
 * maplocations.
 */
package jcmt.sg.listener;

import jcmt.sg.main.SurvivalGames;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuitListener implements Listener {
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e){
		
		Player p = e.getPlayer();
		
		String prefix = (String) SurvivalGames.cfg3.get("messages.prefix");
		String quitmsg = (String) SurvivalGames.cfg3.get("messages.quitmessage");
		String qm = ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.translateAlternateColorCodes('&', quitmsg).replace("%player%", p.getName());
		
		// The message is chosen before the removal below, because afterwards contains would be
		// false.
		if(SurvivalGames.alive.contains(p)){
			e.setQuitMessage(qm);
		}else{
			e.setQuitMessage("");
		}
		
		
		if(SurvivalGames.alive.contains(p)){
			SurvivalGames.alive.remove(p);
		}
		
		if(SurvivalGames.spectator.contains(p)){
			SurvivalGames.spectator.remove(p);
		}
		
		if(SurvivalGames.maplocations.contains(p)){
			SurvivalGames.maplocations.remove(p);
		}

	}

}
