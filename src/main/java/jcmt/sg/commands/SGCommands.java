/*
 * Handles the /sg admin subcommands for a player sender. setmap, setlobby and sethologram copy the
 * player's current position into the shared cfg1 config and save it to file1. license writes a key
 * into cfg4 and saves file4. help prints a command list whose form depends on the cfg4 license
 * entry and on cfg2's mysql flag, and debug echoes a list from cfg5. All state lives in static
 * fields of SurvivalGames, so this executor keeps nothing of its own between calls.
 */
package jcmt.sg.commands;

import java.io.IOException;
import java.util.List;

import jcmt.sg.main.SurvivalGames;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor for /sg subcommands, picked by the first argument ignoring case; /sg alone is /sg help.
 * Every path returns true, so Bukkit never shows the command's usage text.
 */
public class SGCommands implements CommandExecutor {
	
	/**
	 * Kept from the constructor but never read here; all config access goes through SurvivalGames'
	 * static fields.
	 */
	@SuppressWarnings("unused")
	private SurvivalGames plugin;

	
	public SGCommands(SurvivalGames main) {
		this.plugin = main;
		
	}

	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Non-player senders such as the console are dropped with no reply before any subcommand
		// is looked at.
		if (!(sender instanceof Player)) {
			return true;
		}
		if (args.length == 0) {
			// Substituting a one-element array lets the help branch handle the bare command and
			// keeps the args[0] checks below from indexing an empty array.
			args = new String[] { "help" };
		}
		Player p = (Player) sender;
		// The prefix is read from cfg3 and colour-translated on every call, turning '&' codes into
		// section-sign codes, and is put in front of every reply except the debug lines.
		String prefixraw = (String) SurvivalGames.cfg3.get("messages.prefix");
		String prefix = ChatColor.translateAlternateColorCodes('&', prefixraw);
		
		if (args[0].equalsIgnoreCase("setmap")) {
			
			if (p.hasPermission("sg.admin")){
				
				if (args.length == 2) {
					
					// Only the exact strings 1 through 24 pass; ignoring case changes nothing for
					// digits, so '01', '25' or '3.0' get the range message. For '/sg setmap 3' the
					// six keys written below are Mapspawn.3.World, .X, .Y, .Z, .Yaw and .Pitch.
					if (args[1].equalsIgnoreCase("1") || args[1].equalsIgnoreCase("2") || args[1].equalsIgnoreCase("3") || args[1].equalsIgnoreCase("4")|| args[1].equalsIgnoreCase("5")|| args[1].equalsIgnoreCase("6")|| args[1].equalsIgnoreCase("7")|| args[1].equalsIgnoreCase("8")|| args[1].equalsIgnoreCase("9")|| args[1].equalsIgnoreCase("10")|| args[1].equalsIgnoreCase("11")|| args[1].equalsIgnoreCase("12")|| args[1].equalsIgnoreCase("13")|| args[1].equalsIgnoreCase("14")|| args[1].equalsIgnoreCase("15")|| args[1].equalsIgnoreCase("16")|| args[1].equalsIgnoreCase("17")|| args[1].equalsIgnoreCase("18")|| args[1].equalsIgnoreCase("19")|| args[1].equalsIgnoreCase("20")|| args[1].equalsIgnoreCase("21")|| args[1].equalsIgnoreCase("22")|| args[1].equalsIgnoreCase("23")|| args[1].equalsIgnoreCase("24")) {
						
						SurvivalGames.cfg1.set("Mapspawn." + args[1] + ".World", p.getWorld().getName());
						SurvivalGames.cfg1.set("Mapspawn." + args[1] + ".X", p.getLocation().getX());
						SurvivalGames.cfg1.set("Mapspawn." + args[1] + ".Y", p.getLocation().getY());
						SurvivalGames.cfg1.set("Mapspawn." + args[1] + ".Z", p.getLocation().getZ());
						// Yaw and pitch are floats on Location and are widened so they are stored
						// as doubles like the coordinates.
						SurvivalGames.cfg1.set("Mapspawn." + args[1] + ".Yaw", (double) p.getLocation().getYaw());
						SurvivalGames.cfg1.set("Mapspawn." + args[1] + ".Pitch", (double) p.getLocation().getPitch());
						
						try {
							// set only changes the in-memory config and save writes it to file1.
							// On IOException the stack trace is printed, the player gets no
							// confirmation, and the new values stay in memory unsaved.
							SurvivalGames.cfg1.save(SurvivalGames.file1);
							p.sendMessage(prefix + "§7You successfully set §eMapspawn " + args[1]);
						} catch (IOException e) {
							e.printStackTrace();
						}
						
					} else {
						p.sendMessage(prefix + "§7The number must be §e1-24");
					}
					
				} else {
					p.sendMessage(prefix + "§7Please use §e/sg setmap <1-24>");
				}
				
			} else {
				p.sendMessage(prefix + "§7You don't have permissions for this command!");
			}

		} else if (args[0].equalsIgnoreCase("setlobby")) {
			
			if (p.hasPermission("sg.admin")) {
				
				// Any extra argument rejects the command instead of being ignored.
				if (args.length == 1) {
					
					SurvivalGames.cfg1.set("Lobby.World", p.getWorld().getName());
					SurvivalGames.cfg1.set("Lobby.X", p.getLocation().getX());
					SurvivalGames.cfg1.set("Lobby.Y", p.getLocation().getY());
					SurvivalGames.cfg1.set("Lobby.Z", p.getLocation().getZ());
					SurvivalGames.cfg1.set("Lobby.Yaw", (double) p.getLocation().getYaw());
					SurvivalGames.cfg1.set("Lobby.Pitch", (double) p.getLocation().getPitch());
					
					try {
						SurvivalGames.cfg1.save(SurvivalGames.file1);
						p.sendMessage(prefix + "§7You successfully set §eLobbyspawn");
					} catch (IOException e) {
						e.printStackTrace();
					}
					
				} else {
					p.sendMessage(prefix + "§7Please use §e/sg setlobby");
				}
				
			} else {
				p.sendMessage(prefix + "§7You don't have permissions for this command!");
			}
			
		} else if (args[0].equalsIgnoreCase("sethologram")) {
			
			if (p.hasPermission("sg.admin")) {
				
				if (args.length == 1) {
					
					// Unlike the lobby and map spawns, only the world and coordinates are stored,
					// so the player's facing is not recorded.
					SurvivalGames.cfg1.set("Hologram.World", p.getWorld().getName());
					SurvivalGames.cfg1.set("Hologram.X", p.getLocation().getX());
					SurvivalGames.cfg1.set("Hologram.Y", p.getLocation().getY());
					SurvivalGames.cfg1.set("Hologram.Z", p.getLocation().getZ());
					
					try {
						SurvivalGames.cfg1.save(SurvivalGames.file1);
						p.sendMessage(prefix + "§7You successfully set §eHologram");
					} catch (IOException e) {
						e.printStackTrace();
					}
					
				} else {
					p.sendMessage(prefix + "§7Please use §e/sg sethologram");
				}
				
			} else {
				p.sendMessage(prefix + "§7You don't have permissions for this command!");
			}
			
		} else if (args[0].equalsIgnoreCase("license")) {
			
			if (p.hasPermission("sg.admin")) {
				
				if (args.length == 2) {
					
					// The typed key is compared without regard to case, but the fixed constant is
					// what gets stored, so the case-sensitive equals check in help still matches.
					if (args[1].equalsIgnoreCase("LICENSE-KEY-PLACEHOLDER")) {
						
						SurvivalGames.cfg4.set("License.key", "LICENSE-KEY-PLACEHOLDER");
						
						try {
							SurvivalGames.cfg4.save(SurvivalGames.file4);
							p.sendMessage(prefix + "§eYou successfully used your license key!");
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else {
						p.sendMessage(prefix + "§7The license key is false!");
					}
				} else {
					p.sendMessage(prefix + "§7Please use §e/sg license <key>");
				}
			} else {
				p.sendMessage(prefix + "§7You don't have permissions for this command!");
			}
			
		} else if (args[0].equalsIgnoreCase("help")) {
			
			// There are three outcomes: no key stored, a stored key equal to the constant, or any
			// other stored value. The last two print the same unlicensed help text, line for line.
			if (SurvivalGames.cfg4.contains("License.key")) {
				
				if (SurvivalGames.cfg4.get("License.key").equals("LICENSE-KEY-PLACEHOLDER")) {
					
					p.sendMessage(prefix + "§7§m-------------------§r §eHelp §7§m-------------------");
					p.sendMessage(prefix + "§7");
					
					// The records lines show only when mysql.activated reads back as the string
					// "true"; a YAML boolean true comes back as a Boolean and does not equal that
					// string.
					if (SurvivalGames.cfg2.get("mysql.activated").equals("true")) {
						p.sendMessage(prefix + "§e/records §7Show your Stats");
						p.sendMessage(prefix + "§e/records <name> §7Show Stats from an other player");
					}
					
					p.sendMessage(prefix + "§e/sg setlobby §7Set the lobby");
					p.sendMessage(prefix + "§e/sg setmap <1-24> §7Set the Arenapoints");
					p.sendMessage(prefix + "§e/start §7Start the game earlier");
					p.sendMessage(prefix + "§7");
					p.sendMessage(prefix + "§7Version: §e2.0.0");
					p.sendMessage(prefix + "§7License: §ePremium License");
					p.sendMessage(prefix + "§7");
					p.sendMessage(prefix + "§7§m-------------------§r §eHelp §7§m-------------------");
					
				} else {
					
					p.sendMessage(prefix + "§7§m-------------------§r §eHelp §7§m-------------------");
					p.sendMessage(prefix + "§7");
					
					if (SurvivalGames.cfg2.get("mysql.activated").equals("true")) {
						p.sendMessage(prefix + "§e/records §7Show your Stats");
						p.sendMessage(prefix + "§e/records <name> §7Show Stats from an other player");
					}
					
					p.sendMessage(prefix + "§e/sg license <key> §7Activate the plugin");
					p.sendMessage(prefix + "§e/sg setlobby §7Set the lobby");
					p.sendMessage(prefix + "§e/sg setmap <1-24> §7Set the Arenapoints");
					p.sendMessage(prefix + "§e/start §7Start the game earlier");
					p.sendMessage(prefix + "§7");
					p.sendMessage(prefix + "§7Version: §e2.0.0");
					p.sendMessage(prefix + "§7License: §eNone");
					p.sendMessage(prefix + "§7Plugin: §ehttp://plugin.example/survivalgames");
					p.sendMessage(prefix + "§7Key: §ehttp://sg.example/go/premium");
					p.sendMessage(prefix + "§7");
					p.sendMessage(prefix + "§7§m-------------------§r §eHelp §7§m-------------------");
					
				}
				
			} else {
				
				p.sendMessage(prefix + "§7§m-------------------§r §eHelp §7§m-------------------");
				p.sendMessage(prefix + "§7");
				
				if (SurvivalGames.cfg2.get("mysql.activated").equals("true")) {
					p.sendMessage(prefix + "§e/records §7Show your Stats");
					p.sendMessage(prefix + "§e/records <name> §7Show Stats from an other player");
				}
				
				p.sendMessage(prefix + "§e/sg license <key> §7Activate the plugin");
				p.sendMessage(prefix + "§e/sg setlobby §7Set the lobby");
				p.sendMessage(prefix + "§e/sg setmap <1-24> §7Set the Arenapoints");
				p.sendMessage(prefix + "§e/start §7Start the game earlier");
				p.sendMessage(prefix + "§7");
				p.sendMessage(prefix + "§7Version: §e2.0.0");
				p.sendMessage(prefix + "§7License: §eNone");
				p.sendMessage(prefix + "§7Plugin: §ehttp://plugin.example/survivalgames");
				p.sendMessage(prefix + "§7Key: §ehttp://sg.example/go/premium");
				p.sendMessage(prefix + "§7");
				p.sendMessage(prefix + "§7§m-------------------§r §eHelp §7§m-------------------");
				
			}
			return true;
			
		} else if (args[0].equalsIgnoreCase("debug")) {
			
			// Each string in cfg5's Items list is sent as a raw line without the prefix; an empty
			// or absent list sends nothing.
			List<String> items = SurvivalGames.cfg5.getStringList("Items");
			
			for (String s : items) {
				p.sendMessage(s);
			}

		}
		
		// Unrecognised subcommands end up here with no reply.
		return true;
	}
}
