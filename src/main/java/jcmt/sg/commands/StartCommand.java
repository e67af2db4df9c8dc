/*
 * Lets a player with sg.start shorten the lobby countdown. While SurvivalGames.lobby is set, it
 * overwrites the shared lobbytime counter and sends the configured shortcountdown message.
 */
package jcmt.sg.commands;

import jcmt.sg.main.SurvivalGames;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StartCommand implements CommandExecutor {
	
	@SuppressWarnings("unused")
	private SurvivalGames plugin;

	public StartCommand(SurvivalGames main) {
		this.plugin = main;
		
	}

	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			return true;
		}
		Player p = (Player) sender;
		String prefixraw = (String) SurvivalGames.cfg3.get("messages.prefix");
		String prefix = ChatColor.translateAlternateColorCodes('&', prefixraw);
		String message = (String) SurvivalGames.cfg3.get("messages.shortcountdown");
		
		if (p.hasPermission("sg.start")) {
			
			if (SurvivalGames.lobby) {
				
				// The counter is set to 11 whatever its current value, so running this when the
				// count is below 11 moves the countdown back up.
				SurvivalGames.lobbytime = 11;
				
				p.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', message));
				
			} else {
				p.sendMessage(prefix + "§7The lobby countdown is over!");
			}
			
		} else {
			p.sendMessage(prefix + "§7You don't have permissions for this command!");
		}
		
		return true;
	}
}
