package jcmt.sg.listener;

import jcmt.sg.main.SurvivalGames;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * During warmup, snaps the player back to their assigned map spawn on every move.
 */
public class PlayerMoveListener implements Listener {
	
	@EventHandler
	public void onMove(PlayerMoveEvent e){
		
		Player p = e.getPlayer();
		
		if(SurvivalGames.warmup){
					
			// The config path is built from the player's value in maplocationsfreeze. A value of
			// 3, for example, reads "Mapspawn.3.World", "Mapspawn.3.X" and so on.
			World w = Bukkit.getWorld(SurvivalGames.cfg1.getString("Mapspawn." + SurvivalGames.maplocationsfreeze.get(p) + ".World"));
			double x = SurvivalGames.cfg1.getDouble("Mapspawn." + SurvivalGames.maplocationsfreeze.get(p) + ".X");
			double y = SurvivalGames.cfg1.getDouble("Mapspawn." + SurvivalGames.maplocationsfreeze.get(p) + ".Y");
			double z = SurvivalGames.cfg1.getDouble("Mapspawn." + SurvivalGames.maplocationsfreeze.get(p) + ".Z");
			float yaw = (float) SurvivalGames.cfg1.getDouble("Mapspawn." + SurvivalGames.maplocationsfreeze.get(p) + ".Yaw");
			float pitch = (float) SurvivalGames.cfg1.getDouble("Mapspawn." + SurvivalGames.maplocationsfreeze.get(p) + ".Pitch");
			
			Location loc = new Location(w, x, y, z, yaw, pitch);
			
			// The teleport also resets yaw and pitch, so turning the head is undone as well as
			// walking.
			p.teleport(loc);
			
		}
		
	}

}
