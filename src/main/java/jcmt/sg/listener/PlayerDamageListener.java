/*
 * Cancels damage in two cases for both handlers: when the player involved is in the spectator
 * list, or when any of the lobby, frieden, ende or warmup flags is set. The first handler looks at
 * the player taking damage, the second at the player dealing it. Neither check returns early, so
 * either one can cancel.
 */
package jcmt.sg.listener;

import jcmt.sg.main.SurvivalGames;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class PlayerDamageListener implements Listener {
	
	@EventHandler
	public void onDamage(EntityDamageEvent e){
		
		// only players are handled here
		if(!(e.getEntity() instanceof Player)){
			return;
		}
		
		Player p = (Player) e.getEntity();
		
		// Spectators never take damage.
		if(SurvivalGames.spectator.contains(p)){
			e.setCancelled(true);
		}
		
		if(SurvivalGames.lobby || SurvivalGames.frieden || SurvivalGames.ende || SurvivalGames.warmup){
			e.setCancelled(true);
		}
		
	}
	
	/**
	 * Uses the same rules as onDamage, but checks the attacker. Non-player attackers such as mobs
	 * or arrows are ignored here.
	 */
	@EventHandler
	public void onDamageByEntity(EntityDamageByEntityEvent e){
		
		// only damage dealt by players is handled here
		if(!(e.getDamager() instanceof Player)){
			return;
		}
		
		Player p = (Player) e.getDamager();
		
		// A spectator cannot hurt anyone.
		if(SurvivalGames.spectator.contains(p)){
			e.setCancelled(true);
		}
		
		if(SurvivalGames.lobby || SurvivalGames.frieden || SurvivalGames.ende || SurvivalGames.warmup){
			e.setCancelled(true);
		}
		
	}
	
}
