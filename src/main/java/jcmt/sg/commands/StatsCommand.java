/*
 * Shows a player's kills, deaths, wins and games from the Stats queries: the sender's own with no
 * argument, or a named player's with one. The key passed to each Stats call depends on cfg2's
 * mysql.format, which gives the UUID string for UUID and the plain name for Username. Nothing is
 * sent when MySQL is not activated, when the format matches neither value, or when more than one
 * argument is given.
 */
package jcmt.sg.commands;

import java.sql.SQLException;

import jcmt.sg.main.SurvivalGames;
import jcmt.sg.mysql.Stats;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StatsCommand implements CommandExecutor {
	
	@SuppressWarnings("unused")
	private SurvivalGames plugin;

	
	public StatsCommand(SurvivalGames main) {
		this.plugin = main;	
		
	}

	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (!(sender instanceof Player)) {
			return true;
		}
		Player p = (Player) sender;
		String prefixraw = (String) SurvivalGames.cfg3.get("messages.prefix");
		String prefix = ChatColor.translateAlternateColorCodes('&', prefixraw);
		
		if (args.length == 0) {
			
			// mysql.activated must read back as the string "true", and mysql.format must equal
			// UUID or Username exactly, case included.
			if (SurvivalGames.cfg2.get("mysql.activated").equals("true")) {
				
				if (SurvivalGames.cfg2.get("mysql.format").equals("UUID")) {
					
					String uuidconv = p.getUniqueId().toString();
					
					p.sendMessage("");
					p.sendMessage(prefix + "§7§m------------------§r §eStats §7§m------------------");
					p.sendMessage(prefix + "§7Name: §e" + p.getName());
					// Each stat is a separate Stats call. If one throws SQLException, the rest of
					// the try block is skipped, but the closing separator below is still sent.
					try {
						p.sendMessage(prefix + "§7Kills: §e" + Stats.getKills(uuidconv));
						p.sendMessage(prefix + "§7Deaths: §e" + Stats.getDeaths(uuidconv));
						p.sendMessage(prefix + "§7Victories: §e" + Stats.getWins(uuidconv));
						p.sendMessage(prefix + "§7Games played: §e" + Stats.getGames(uuidconv));
					} catch (SQLException e1) {
						e1.printStackTrace();
					}
					p.sendMessage(prefix + "§7§m------------------§r §eStats §7§m------------------");
					p.sendMessage("");
					
				} else if (SurvivalGames.cfg2.get("mysql.format").equals("Username")) {
					
					String username = p.getName();
					
					p.sendMessage("");
					p.sendMessage(prefix + "§7§m------------------§r §eStats §7§m------------------");
					p.sendMessage(prefix + "§7Name: §e" + p.getName());
					try {
						p.sendMessage(prefix + "§7Kills: §e" + Stats.getKills(username));
						p.sendMessage(prefix + "§7Deaths: §e" + Stats.getDeaths(username));
						p.sendMessage(prefix + "§7Victories: §e" + Stats.getWins(username));
						p.sendMessage(prefix + "§7Games played: §e" + Stats.getGames(username));
					} catch (SQLException e1) {
						e1.printStackTrace();
					}
					p.sendMessage(prefix + "§7§m------------------§r §eStats §7§m------------------");
					p.sendMessage("");
					
				}

			}
			
		} else if (args.length == 1) {
			
			if (SurvivalGames.cfg2.get("mysql.activated").equals("true")) {
				
				if (SurvivalGames.cfg2.get("mysql.format").equals("UUID")) {
					
					// The name is resolved to an offline player so that a UUID is obtained even
					// for someone not online; its string form is the database key.
					String uuidconv = Bukkit.getOfflinePlayer(args[0]).getUniqueId().toString();
					
					p.sendMessage("");
					p.sendMessage(prefix + "§7§m------------------§r §eStats §7§m------------------");
					// The header echoes the name as typed, so '/records steve' shows 'steve'.
					p.sendMessage(prefix + "§7Name: §e" + args[0]);
					try {
						p.sendMessage(prefix + "§7Kills: §e" + Stats.getKills(uuidconv));
						p.sendMessage(prefix + "§7Deaths: §e" + Stats.getDeaths(uuidconv));
						p.sendMessage(prefix + "§7Victories: §e" + Stats.getWins(uuidconv));
						p.sendMessage(prefix + "§7Games played: §e" + Stats.getGames(uuidconv));
					} catch (SQLException e1) {
						e1.printStackTrace();
					}
					p.sendMessage(prefix + "§7§m------------------§r §eStats §7§m------------------");
					p.sendMessage("");

				} else if (SurvivalGames.cfg2.get("mysql.format").equals("Username")) {
					
					// The typed argument goes to Stats unchanged, so for '/records Steve' each of
					// the four queries receives 'Steve'.
					String username = args[0];
					
					p.sendMessage("");
					p.sendMessage(prefix + "§7§m------------------§r §eStats §7§m------------------");
					p.sendMessage(prefix + "§7Name: §e" + username);
					try {
						p.sendMessage(prefix + "§7Kills: §e" + Stats.getKills(username));
						p.sendMessage(prefix + "§7Deaths: §e" + Stats.getDeaths(username));
						p.sendMessage(prefix + "§7Victories: §e" + Stats.getWins(username));
						p.sendMessage(prefix + "§7Games played: §e" + Stats.getGames(username));
					} catch (SQLException e1) {
						e1.printStackTrace();
					}
					p.sendMessage(prefix + "§7§m------------------§r §eStats §7§m------------------");
					p.sendMessage("");

				}
				
			}
			
		}
		
		return true;
	}
}
