/*
 * Runs one round of a survival-games match on a Bukkit server and keeps the round's shared state
 * in static fields. onEnable registers the listeners and commands, writes any missing defaults
 * into five YAML files, and starts the lobby countdown. Each phase is a repeating one-second task:
 * lobby, warmup, grace, in-game and end. Every phase task sets the five phase flags on each run,
 * and when its counter reaches zero it schedules the next phase and cancels itself. The end phase
 * shuts the server down, so counters and lists are never reset for a second round. When mysql.yml
 * enables it, a connection is opened after the first second, games and wins are written per
 * player, and the connection is reopened every 120 seconds.
 */
package jcmt.sg.main;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jcmt.sg.commands.SGCommands;
import jcmt.sg.commands.StartCommand;
import jcmt.sg.commands.StatsCommand;
import jcmt.sg.listener.ChestListener;
import jcmt.sg.listener.PlayerAsyncChatListener;
import jcmt.sg.listener.PlayerCancelListener;
import jcmt.sg.listener.PlayerDamageListener;
import jcmt.sg.listener.PlayerDeathListener;
import jcmt.sg.listener.PlayerInteractListener;
import jcmt.sg.listener.PlayerJoinListener;
import jcmt.sg.listener.PlayerLoginListener;
import jcmt.sg.listener.PlayerMoveListener;
import jcmt.sg.listener.PlayerQuitListener;
import jcmt.sg.listener.ServerListPingListener;
import jcmt.sg.listener.SpectatorCompass;
import jcmt.sg.misc.ScoreboardL;
import jcmt.sg.mysql.MySQL;
import jcmt.sg.mysql.Stats;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

public class SurvivalGames extends JavaPlugin implements Listener {
	
	/**
	 * Filled at lobby end with every online player. Its iteration order decides which numbered
	 * spawn each player gets.
	 */
	public static ArrayList<Player> maplocations = new ArrayList<Player>();
	/**
	 * Maps each player to the spawn slot number used to teleport them. Slots count up from 1 in
	 * the order of maplocations.
	 */
	public static HashMap<Player,Integer> maplocationsfreeze = new HashMap<>();
	/**
	 * Static map from a Location to an Inventory. Being static, it lasts as long as the loaded
	 * class, not just one enable.
	 */
	public static HashMap<Location, Inventory> sgchest = new HashMap<Location, Inventory>();
	
	/**
	 * The round ends once this list holds one player or none; PlayerChecker checks it every two
	 * seconds during the in-game phase.
	 */
	public static ArrayList<Player> alive = new ArrayList<Player>();
	public static ArrayList<Player> spectator = new ArrayList<Player>();	

//Begin of cfg1
	public static File file1 = new File("plugins/SurvivalGames", "spawns.yml");
	/**
	 * Static initializers load each file when the class loads, before onEnable runs. The load
	 * methods below then fill in missing keys on these same objects and save them.
	 */
	public static FileConfiguration cfg1 = YamlConfiguration.loadConfiguration(file1);
//-----
//Begin of cfg2	
	public static File file2 = new File("plugins/SurvivalGames", "mysql.yml");
	public static FileConfiguration cfg2 = YamlConfiguration.loadConfiguration(file2);
//-----	
//Begin of cfg3
	public static File file3 = new File("plugins/SurvivalGames", "messages.yml");
	public static FileConfiguration cfg3 = YamlConfiguration.loadConfiguration(file3);
//-----
//Begin of cfg4
	public static File file4 = new File("plugins/SurvivalGames", "config.yml");
	public static FileConfiguration cfg4 = YamlConfiguration.loadConfiguration(file4);
//-----	
//Begin of cfg5
	public static File file5 = new File("plugins/SurvivalGames", "chests.yml");
	public static FileConfiguration cfg5 = YamlConfiguration.loadConfiguration(file5);
//-----	

	@Override
	public void onEnable(){
		
		// Registers the plugin itself as a listener next to the dedicated listener classes below.
		Bukkit.getPluginManager().registerEvents(this, this);
		// Declares the outgoing BungeeCord channel so that plugin messages may be sent on it.
		getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
		
		// From here on getInstance returns this plugin. It is set back to null in onDisable.
		instance = this;
		
		
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerJoinListener(this), this);
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerQuitListener(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerAsyncChatListener(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new ServerListPingListener(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerMoveListener(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerLoginListener(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerDamageListener(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerDeathListener(this), this);
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerCancelListener(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerInteractListener(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new SpectatorCompass(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new ChestListener(), this);

	
		// Each executor gets the plugin instance, and so has access to its phase methods and
		// counters.
		getCommand("sg").setExecutor(new SGCommands(this));
		getCommand("start").setExecutor(new StartCommand(this));
		getCommand("records").setExecutor(new StatsCommand(this));

		// Both config loaders must run before the getInt reads below, so that a fresh config.yml
		// yields the default times instead of 0.
		loadMessagesConfig();
		loadConfig();
		// Overwrites the values read at class load. With the default 61, the first tick drops it
		// to 60, which is announced at once.
		lobbytime = cfg4.getInt("config.lobbytime");
		warmuptime = cfg4.getInt("config.warmuptime");
		friedentime = cfg4.getInt("config.graceperiodtime");
		ingametime = cfg4.getInt("config.ingametime");
		// Must run before the delayed task below, which reads mysql.activated and would fail on a
		// missing key.
		loadMySQL();
		loadChests();
		
		// The task's first run comes on a later tick, so the flags set just below are the state
		// until then.
		Lobbyphase();
		
		lobby = true;
		warmup = false;
		frieden = false;
		ingame = false;
		ende = false;
		
		// Runs once, 20 ticks after enable, and opens the database connection if it is switched
		// on.
		Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
		
			@Override
			public void run() {
				
				// Only the string values "false" and "true" select a branch. Any other value
				// leaves MySQL unused and starts no reconnect task.
				if (cfg2.get("mysql.activated").equals("false")) {
					System.out.println("[SurvivalGames] MySQL is disabled! Please activate MySQL for stats in the mysql file and put your mysql datas in here.");
				}
				
				else if (cfg2.get("mysql.activated").equals("true")) {
					System.out.println("[SurvivalGames] MySQL is enabled!");
					
					// Each value is cast to String, so port is expected as a string such as the
					// default "3306".
					String hostname = (String) cfg2.get("mysql.hostname");
					String port = (String) cfg2.get("mysql.port");
					String database = (String) cfg2.get("mysql.database");
					String user = (String) cfg2.get("mysql.username");
					String password = (String) cfg2.get("mysql.password");
					
					// The connection is kept in MySQL.con, which the statement below uses right
					// away.
					MySQL.connect(hostname, port, database, user, password);

						// Try-with-resources closes the statement even when the update fails. IF
						// NOT EXISTS lets this run on every start without error.
						try (Statement st = MySQL.con.createStatement()) {
							st.executeUpdate("CREATE TABLE IF NOT EXISTS SGStats(Username varchar(100),Kills int(100),Deaths int(100),Wins int(100),Games int(100))");
						} catch (SQLException e) {
							e.printStackTrace();						
						}

						// Started only when MySQL is enabled. It keeps the connection fresh by
						// reopening it every 120 seconds.
						MySQLRe();						
						}			
					}
				}				
				, 20);		
			}
	
	@Override
	public void onDisable(){
		
		// Removes every dropped item entity in all loaded worlds before the plugin stops.
		for (World w : Bukkit.getWorlds()) {
            for (Entity e : w.getEntities()) {
                if (e instanceof Item) {
                    e.remove();
                }
            }
        }
		
		// Closes the MySQL connection, if one was opened.
		MySQL.disconnect();
		// Clears the static reference so that getInstance returns null once the plugin is
		// disabled.
		instance = null;		
		}

	
//Begin MySQL config
	public void loadMySQL() {
		
		// Each key is set only when it is absent, so values the user edited are kept. The defaults
		// are strings, including "false" and "3306".
		if(!cfg2.contains("mysql.activated")) {
			cfg2.set("mysql.activated", "false");
		}
		if(!cfg2.contains("mysql.format")) {
			cfg2.set("mysql.format", "UUID");
		}
		if(!cfg2.contains("mysql.hostname")) {
			cfg2.set("mysql.hostname", "hostname");
		}
		if(!cfg2.contains("mysql.database")) {
			cfg2.set("mysql.database", "database");
		}
		if(!cfg2.contains("mysql.username")) {
			cfg2.set("mysql.username", "username");
		}
		if(!cfg2.contains("mysql.password")) {
			cfg2.set("mysql.password", "password");
		}
		if(!cfg2.contains("mysql.port")) {
			cfg2.set("mysql.port", "3306");
		}
		
		// Saving writes the file even when nothing was added, and creates it on first start. An
		// IOException is printed and the method returns normally.
		try {
			cfg2.save(file2);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}	
//----------End of MySQL config

//Begin messages config	
	public void loadMessagesConfig() {	
	
		// The message texts use & colour codes and placeholders such as %player%, %time% and
		// %amount%. These are turned into colours or replaced where the messages are broadcast.
		if(!cfg3.contains("messages.prefix")) {
			cfg3.set("messages.prefix", "&f[&aSurvivalGames&f] &7");
		}	
		if(!cfg3.contains("messages.joinmessage")) {
			cfg3.set("messages.joinmessage", "&e%player% &7joined the game!");
		}	
		if(!cfg3.contains("messages.quitmessage")) {
			cfg3.set("messages.quitmessage", "&e%player% &7left the game!");
		}
		if(!cfg3.contains("messages.shortcountdown")) {
			cfg3.set("messages.shortcountdown", "&7You have shortened the countdown!");
		}
		if(!cfg3.contains("messages.nowspectator")) {
			cfg3.set("messages.nowspectator", "&7You are now spectator!");
		}
		if(!cfg3.contains("messages.killedby")) {
			cfg3.set("messages.killedby", "&e%player% &7got killed by &e%killer%");
		}
		if(!cfg3.contains("messages.remaining")) {
			cfg3.set("messages.remaining", "&e%amount% &7players remaining");
		}
		if(!cfg3.contains("messages.lobbycountdown")) {
			cfg3.set("messages.lobbycountdown", "&7The game begins in &e%time% seconds");
		}	
		if(!cfg3.contains("messages.notenoughplayers")) {
			cfg3.set("messages.notenoughplayers", "&7There must be a minimum of %amount% Players to start");
		}
		if(!cfg3.contains("messages.gamestarting")) {
			cfg3.set("messages.gamestarting", "&eThe game is starting... please wait!");
		}
		if(!cfg3.contains("messages.warmupcountdown")) {
			cfg3.set("messages.warmupcountdown", "&7The game starts in &e%time% seconds");
		}
		if(!cfg3.contains("messages.warmupgo")) {
			cfg3.set("messages.warmupgo", "&eThe game started! Search chests for loot and kill all your opponents!");
		}
		if(!cfg3.contains("messages.graceperiodover")) {
			cfg3.set("messages.graceperiodover", "&eThe grace period has ended! You can now kill other people!");
		}
		if(!cfg3.contains("messages.endcountdown")) {
			cfg3.set("messages.endcountdown", "&7The game ends in &e%time% seconds");
		}
		if(!cfg3.contains("messages.gameended")) {	
			cfg3.set("messages.gameended", "&eThe game is over! Nobody won the game!");
		}
		if(!cfg3.contains("messages.gameover")) {	
			cfg3.set("messages.gameover", "&eThe game is over! %player% won the game!");
		}
		if(!cfg3.contains("messages.serverrestart")) {	
			cfg3.set("messages.serverrestart", "&7The server is restarting in &e%time% seconds");
		}
		
		//Chat
		if(!cfg3.contains("chat.chatalive")) {	
			// The chat and ping sections follow the same missing-key-only rule as the messages
			// section above.
			cfg3.set("chat.chatalive", "&7%player% &8> &f%message%");
		}
		if(!cfg3.contains("chat.chatspectator")) {	
			cfg3.set("chat.chatspectator", "&cDEAD &8| &7%player% &8> &f%message%");
		}
		//Server list ping
		if(!cfg3.contains("ping.lobbytime")) {	
			cfg3.set("ping.lobbytime", "&a&lLobby");
		}
		if(!cfg3.contains("ping.warmup")) {	
			cfg3.set("ping.warmup", "&3&lWarmup");
		}
		if(!cfg3.contains("ping.ingame")) {	
			cfg3.set("ping.ingame", "&c&lInGame");
		}
		if(!cfg3.contains("ping.ending")) {	
			cfg3.set("ping.ending", "&c&lGame is ending");
		}	

		
		try {
			cfg3.save(file3);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	} 		
//----------End of messages config	

//Begin of config config
	public void loadConfig() {	

	// Unlike the time values, scoreboardenabled and sbareteamsallowed are stored as the strings
	// "true" and "false", not as booleans.
	if(!cfg4.contains("config.minimumplayers")) {	
		cfg4.set("config.minimumplayers", 2);
	}
	if(!cfg4.contains("config.lobbytime")) {	
		cfg4.set("config.lobbytime", 61);
	}
	if(!cfg4.contains("config.warmuptime")) {	
		cfg4.set("config.warmuptime", 21);
	}
	if(!cfg4.contains("config.graceperiodtime")) {	
		cfg4.set("config.graceperiodtime", 31);
	}
	if(!cfg4.contains("config.ingametime")) {	
		cfg4.set("config.ingametime", 1201);
	}
	if(!cfg4.contains("config.scoreboardenabled")) {	
		cfg4.set("config.scoreboardenabled", "true");
	}
	if(!cfg4.contains("config.sbareteamsallowed")) {	
		cfg4.set("config.sbareteamsallowed", "false");
	}

	// Saving here means the onEnable reads that follow see the defaults just written.
	try {
		cfg4.save(file4);
	} catch (IOException e1) {
		e1.printStackTrace();		
		}
	} 		

//----------End of config config	

//Begin of chests config	
	public void loadChests() {
		// The default list is written when the Items key is missing or chests.yml does not yet
		// exist. An existing list is never changed.
		if(!cfg5.contains("Items") || !file5.exists()) {
		// Holds 68 string entries, several of them repeated. They are saved as they stand under
		// Items.
		List<String> it = new ArrayList<>();
		it.add("271");
		it.add("271");
		it.add("271");
		it.add("271");
		it.add("271");
		it.add("271");
		it.add("271");
		it.add("271");
		it.add("271");
		it.add("271");
		it.add("280");
		it.add("280");
		it.add("280");
		it.add("280");
		it.add("280");
		it.add("280");
		it.add("268");
		it.add("268");
		it.add("268");
		it.add("268");
		it.add("268");
		it.add("268");
		it.add("302");
		it.add("302");
		it.add("302");
		it.add("302");
		it.add("303");
		it.add("303");
		it.add("303");
		it.add("303");
		it.add("304");
		it.add("304");
		it.add("304");
		it.add("304");
		it.add("305");
		it.add("305");
		it.add("305");
		it.add("305");
		it.add("267");
		it.add("267");
		it.add("307");
		it.add("308");
		it.add("264");
		it.add("346");
		it.add("346");
		it.add("346");
		it.add("393");
		it.add("393");
		it.add("393");
		it.add("393");
		it.add("393");
		it.add("364");
		it.add("364");
		it.add("364");
		it.add("364");
		it.add("364");
		it.add("364");
		it.add("384");
		it.add("384");
		it.add("384");
		it.add("384");
		it.add("384");
		it.add("322");
		it.add("322");
		it.add("272");
		it.add("272");
		it.add("272");
		it.add("272");
		// Replaces any prior Items value. This only happens when the condition above held.
		cfg5.set("Items", it);
		try {
			cfg5.save(file5);
		} catch (IOException e1) {
			e1.printStackTrace();		
			}
		}
	}
//----------End of chests config	
	
	
	
//Get Main	
	static SurvivalGames instance;
	 /**
	  * Returns null before onEnable has run and after onDisable.
	  */
	 public static SurvivalGames getInstance() {
		return instance;	 
	 }
//End get Main	 
	 
//Begin Counter	 

//Playerchecker	 
	 public int playercheckertime = 2;
	 /**
	  * Task id of the PlayerChecker task. Kept so that either the checker or InGamePhase can
	  * cancel it.
	  */
	 public int playerchecker;
//------	 
	 public int lobbyphase;

	 /**
	  * Read when the class loads, and read again by onEnable once loadConfig has written the
	  * defaults, so a fresh config.yml counts from the first start. The same holds for warmuptime,
	  * friedentime and ingametime.
	  */
	 public static int lobbytime = cfg4.getInt("config.lobbytime");
	 public static boolean lobby;
	 
	 /**
	  * Task id fields such as this one let each phase task cancel itself when it hands over to the
	  * next phase.
	  */
	 public int warmupphase;

	 /**
	  * Instance field read at construction and then reassigned in onEnable. The same pattern
	  * applies to friedentime and ingametime below.
	  */
	 public int warmuptime = cfg4.getInt("config.warmuptime");
	 public static boolean warmup;
	 
	 public int friedenphase;
	 
	 public int friedentime = cfg4.getInt("config.graceperiodtime");
	 public static boolean frieden;
	 
	 public int ingamephase;
	 
	 public int ingametime = cfg4.getInt("config.ingametime");
	 public static boolean ingame;	
	 
	 public int endphase;
	 
	 /**
	  * The end phase always lasts 20 seconds; it has no config key.
	  */
	 public int endtime = 20;
	 public static boolean ende;
	 
	 public int mysql;
	 
	 /**
	  * Counts down the seconds until the next reconnect. MySQLRe sets it back to 120 after each
	  * reconnect.
	  */
	 public int mysqltime = 120;
//------
//End Counter

//Begin Lobbyphase
	 public void Lobbyphase() {
		 // Delay 0 and period 20 ticks: the task first runs on the next tick and then once per
		 // second at the normal 20 ticks per second.
		 lobbyphase = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			  public void run() {
		
				  // The counter is decremented before it is checked, so a configured 61 gives
				  // announcements at 60, 50, and so on, and the start check at 0 after 61 seconds.
				  lobbytime--;
				  
				  lobby = true;
				  warmup = false;
				  frieden = false;
				  ingame = false;
				  ende = false;

				  // Announces at every multiple of 10 from 200 down to 10, and at 5 through 1.
				  // Other seconds pass silently.
				  if(lobbytime == 200 || lobbytime == 190 || lobbytime == 180 || lobbytime == 170 || lobbytime == 160 || lobbytime == 150 ||
				     lobbytime == 140 || lobbytime == 130 || lobbytime == 120 || lobbytime == 110 || lobbytime == 100 || lobbytime == 90 ||
				     lobbytime == 80 || lobbytime == 70 || lobbytime == 60 || lobbytime == 50 || lobbytime == 40 || lobbytime == 30 || lobbytime == 20 ||
				     lobbytime == 10 || lobbytime == 5 || lobbytime == 4 || lobbytime == 3 || lobbytime == 2 || lobbytime == 1) {
					  
					  String lobbytimemsg = (String) cfg3.get("messages.lobbycountdown");
					  String lobbytimeformsg = String.valueOf(lobbytime);
					  String prefix = (String) cfg3.get("messages.prefix");
					  Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.translateAlternateColorCodes('&', lobbytimemsg).replace("%time%", lobbytimeformsg));
		              for (Player all : Bukkit.getOnlinePlayers()) {
		            	  all.playSound(all.getLocation(), Sound.NOTE_BASS_GUITAR, 60.0F, 60.0F);
		              }						  
				  }
				  
				  else if (lobbytime == 0) {
					  //CHECK IF ENOUGH PLAYERS
					  int minimumplayers = cfg4.getInt("config.minimumplayers");
					  // The configured start value is read again here, so a restart after too few
					  // players uses config.yml, not the current field.
					  int lobbytimeint = cfg4.getInt("config.lobbytime");
					  
					  // All online players count, not only those in alive. With the default
					  // minimum of 2, two online players are enough to start.
					  if (Bukkit.getOnlinePlayers().size() >= minimumplayers) {
						  String message = (String) cfg3.get("messages.gamestarting");
						  String prefix = (String) cfg3.get("messages.prefix");
						  Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.translateAlternateColorCodes('&', message));
			              for (Player all : Bukkit.getOnlinePlayers()) {
			            	  all.playSound(all.getLocation(), Sound.NOTE_PLING, 60.0F, 60.0F);
			              }
			              //TELEPORT ALL PLAYERS TO WARMUP SPAWN LOCATIONS
			              
			              for(Player all : Bukkit.getOnlinePlayers()) {
			            	  // Adds the players who are online right now. A player already in the
			            	  // list from before would get a second entry and a second slot.
			            	  maplocations.add(all);
			              }
			              
			              // Slot numbers start at 1: the first player goes to Mapspawn.1, the
			              // second to Mapspawn.2, and so on.
			              int spawnplace = 0;
			             
			              for(Player maplocationp : maplocations) {
			            	  spawnplace++;
			            	  maplocationsfreeze.put(maplocationp, spawnplace);
			            	  
			            	  // Reads the spawn from spawns.yml under Mapspawn.<slot>. Yaw and
			            	  // pitch are stored as doubles and narrowed to float for Location.
			            	  World w = Bukkit.getWorld(cfg1.getString("Mapspawn." + spawnplace + ".World"));
			            	  double x = cfg1.getDouble("Mapspawn." + spawnplace + ".X");
			            	  double y = cfg1.getDouble("Mapspawn." + spawnplace + ".Y");
			            	  double z = cfg1.getDouble("Mapspawn." + spawnplace + ".Z");
			            	  float yaw = (float) cfg1.getDouble("Mapspawn." + spawnplace + ".Yaw");
			            	  float pitch = (float) cfg1.getDouble("Mapspawn." + spawnplace + ".Pitch");
			            	  Location loc = new Location(w, x, y, z, yaw, pitch);
			            	  maplocationp.teleport(loc);
			              }
			              //Map Locations	
			              //MySQL Games += 1
			          	if (cfg2.get("mysql.activated").equals("true")) {
							// Each player's kills, deaths and wins are read and written back
							// unchanged, with games increased by one. The key is the UUID string
							// or the player name, depending on mysql.format.
							if (cfg2.get("mysql.format").equals("UUID")) {								
								for(Player all : Bukkit.getOnlinePlayers()) {
								String uuidstring = String.valueOf(all.getUniqueId());
									try {
										Stats.setStats(uuidstring, Stats.getKills(uuidstring), Stats.getDeaths(uuidstring), Stats.getWins(uuidstring), Stats.getGames(uuidstring) + 1);
									} catch (NumberFormatException | SQLException e1) {
										e1.printStackTrace();
									}									
									}			
								} else {
									// A format other than "UUID" or "Username" skips the stats
									// update entirely.
									if (cfg2.get("mysql.format").equals("Username")) {
										for(Player all : Bukkit.getOnlinePlayers()) {
											try {
												Stats.setStats(all.getName(), Stats.getKills(all.getName()), Stats.getDeaths(all.getName()), Stats.getWins(all.getName()), Stats.getGames(all.getName()) + 1);
											} catch (NumberFormatException | SQLException e1) {
												e1.printStackTrace();
											}									
									}
								}
							}
									
				          	}												         
			              //MySQL Games += 1END
			              WarmUpPhase();
			              // WarmUpPhase is scheduled first, then this lobby task is cancelled, so
			              // the countdown does not reach 0 a second time.
			              Bukkit.getScheduler().cancelTask(lobbyphase);
			              for(Player all : Bukkit.getOnlinePlayers()) {
			            	  ScoreboardL.setWarmupScoreboard(all);
			              }
					  } 
					  
					  else if (Bukkit.getOnlinePlayers().size() < minimumplayers) {
						  
						  String tolow = (String) cfg3.get("messages.notenoughplayers");
						  String prefix = (String) cfg3.get("messages.prefix");	
						  String mini = String.valueOf(minimumplayers);
						  Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.translateAlternateColorCodes('&', tolow).replace("%amount%", mini));
						  
						  // Restarts the countdown. With lobbytime 61, the next tick sets it to 60
						  // and announces it again.
						  lobbytime = lobbytimeint;
					}

				  }
			  }
		  }, 0, 20);
	 }
//----------End of Lobbyphase	 
	 
//Begin of Warmupphase
	 public void WarmUpPhase() {
		 // Same one-second schedule as the lobby. Its first run switches the flags from lobby to
		 // warmup.
		 warmupphase = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			 public void run() {
		
				 // With the default of 21, the first announcement is 20, and the grace phase
				 // starts 21 seconds after warmup began.
				 warmuptime--;
				 
				 lobby = false;
				 warmup = true;
				 frieden = false;
				 ingame = false;
				 ende = false;
				 
				 String prefix = (String) cfg3.get("messages.prefix");
				 
				 if(warmuptime == 200 || warmuptime == 190 || warmuptime == 180 || warmuptime == 170 || warmuptime == 160 || warmuptime == 150 ||
						 warmuptime == 140 || warmuptime == 130 || warmuptime == 120 || warmuptime == 110 || warmuptime == 100 || warmuptime == 90 ||
						 warmuptime == 80 || warmuptime == 70 || warmuptime == 60 || warmuptime == 50 || warmuptime == 40 || warmuptime == 30 || warmuptime == 20 ||
						 warmuptime == 10 || warmuptime == 5 || warmuptime == 4 || warmuptime == 3 || warmuptime == 2 || warmuptime == 1) {	
					 
					  String message = (String) cfg3.get("messages.warmupcountdown");
					  String converttime = String.valueOf(warmuptime);
					  Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.translateAlternateColorCodes('&', message).replace("%time%", converttime));
		              for (Player all : Bukkit.getOnlinePlayers()) {
		            	  all.playSound(all.getLocation(), Sound.NOTE_BASS_GUITAR, 60.0F, 60.0F);
		              }						  
				 }
				 
				 else if (warmuptime == 0) {
					 
					  String message = (String) cfg3.get("messages.warmupgo");
					  Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.translateAlternateColorCodes('&', message));
		              for (Player all : Bukkit.getOnlinePlayers()) {
		            	  all.playSound(all.getLocation(), Sound.NOTE_PLING, 60.0F, 60.0F);
		              }
		              // The grace task is scheduled before this one is cancelled, and every player
		              // then gets the grace scoreboard.
		              FriedenPhase();
		              Bukkit.getScheduler().cancelTask(warmupphase);
		              for (Player all : Bukkit.getOnlinePlayers()) {
		            	  ScoreboardL.setGraceScoreboard(all);
		              }
				 }
			 }
		 }, 0, 20);
	 }
//--------------End of Warmupphase
	 
//Start of FriedenPhase
	 public void FriedenPhase() {
		 // The grace phase makes no announcements on its way down; only reaching 0 does anything.
		 friedenphase = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			public void run() {
		
				friedentime--;

				lobby = false;
				warmup = false;
				frieden = true;
				ingame = false;
				ende = false;
				
				// With the default of 31, the grace period lasts 31 seconds from the first run.
				if(friedentime == 0) {
					  String prefix = (String) cfg3.get("messages.prefix");  
					  String message = (String) cfg3.get("messages.graceperiodover");
					  Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.translateAlternateColorCodes('&', message));
		              for (Player all : Bukkit.getOnlinePlayers()) {
		            	  all.playSound(all.getLocation(), Sound.NOTE_PLING, 60.0F, 60.0F);
		              }
		              // Starts both the in-game countdown and the two-second alive check. Both are
		              // then cancelled together by whichever of them ends the round first.
		              InGamePhase();
		              PlayerChecker();
		              Bukkit.getScheduler().cancelTask(friedenphase);
		  			  for (Player all : Bukkit.getOnlinePlayers()) {
		        	  ScoreboardL.setIngameScoreboard(all);
		  			  }
				}
			}
		}, 0, 20);
	}
//-------------End of FriedenPhase

//Begin of InGamePhase
	 public void InGamePhase() {
		 // Ends the round on time: with the default of 1201, it announces 1200 on the first run
		 // and calls EndPhase 1201 seconds after the grace phase ended.
		 ingamephase = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			public void run() {
		
				ingametime--;

				lobby = false;
				warmup = false;
				frieden = false;
				ingame = true;
				ende = false;
				
				// Thresholds run from 3600 down to 1. Only values reached on the way down are ever
				// shown; the default 1201 starts at the 1200 mark.
				if(ingametime == 3600 || ingametime == 3000 || ingametime == 2400 || ingametime == 1800 || ingametime == 1200 || ingametime == 600 || ingametime == 300 ||
						ingametime == 120 || ingametime == 60 || ingametime == 30 || ingametime == 20 || ingametime == 10 || ingametime == 3 || ingametime == 2 || ingametime == 1) { 	
					String time = String.valueOf(ingametime);
					String prefix = (String) cfg3.get("messages.prefix");
					String message = (String) cfg3.get("messages.endcountdown");
					Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.translateAlternateColorCodes('&', message).replace("%time%", time));
				}
				
				else if (ingametime == 0) {
					String prefix = (String) cfg3.get("messages.prefix"); 
					String message = (String) cfg3.get("messages.gameended");
					Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.translateAlternateColorCodes('&', message));
					// The player checker is cancelled along with this task, so it cannot start a
					// second EndPhase later.
					EndPhase();
					Bukkit.getScheduler().cancelTask(ingamephase);
					Bukkit.getScheduler().cancelTask(playerchecker);
				}
			}
		}, 0, 20);
	}	 
//-------------End of InGamePhase

//Begin of Playerchecker
	 public void PlayerChecker() {
		 // Checks the alive list every two seconds. The first run lowers playercheckertime from 2
		 // to 1, the second lowers it to 0 and checks.
		 playerchecker = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			public void run() {
			
				playercheckertime--;

				if(playercheckertime == 0) {
					// Exactly one player left means a winner. Their win count goes up by one,
					// keyed the same way as the games count at lobby end.
					if(alive.size() == 1) {
						Player winner = alive.get(0);
						String prefix = (String) cfg3.get("messages.prefix");
						String message = (String) cfg3.get("messages.gameover");						
						if (cfg2.get("mysql.activated").equals("true")) {
							if (cfg2.get("mysql.format").equals("UUID")) {								
								String uuidstring = String.valueOf(winner.getUniqueId());
									try {
										Stats.setStats(uuidstring, Stats.getKills(uuidstring), Stats.getDeaths(uuidstring), Stats.getWins(uuidstring) + 1, Stats.getGames(uuidstring));
									} catch (NumberFormatException | SQLException e1) {
										e1.printStackTrace();
									}								
								} else {
									if (cfg2.get("mysql.format").equals("Username")) {
										try {
											Stats.setStats(winner.getName(), Stats.getKills(winner.getName()), Stats.getDeaths(winner.getName()), Stats.getWins(winner.getName()) + 1, Stats.getGames(winner.getName()));
										} catch (NumberFormatException | SQLException e1) {
											e1.printStackTrace();
										}									
								}
							}										
						}
						// The blank broadcasts frame the winner message with empty chat lines.
						Bukkit.broadcastMessage("");
						Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.translateAlternateColorCodes('&', message).replace("%player%", winner.getName()));
						Bukkit.broadcastMessage("");
						EndPhase();
						// Cancelling the in-game task stops its own timeout message and its second
						// call to EndPhase.
						Bukkit.getScheduler().cancelTask(ingamephase);
						Bukkit.getScheduler().cancelTask(playerchecker);
					}
					else if(alive.size() == 0) {
						// No player left: the round ends with no winner message and no stats
						// update.
						EndPhase();
						Bukkit.getScheduler().cancelTask(ingamephase);
						Bukkit.getScheduler().cancelTask(playerchecker);
					}
					else {
						// Two or more players remain, so the counter is reset and the next check
						// comes two seconds later.
						playercheckertime = 2;
					}
				}
			}
		}, 0, 20);
	}	 
//----------End of Playerchecker

//Begin of EndPhase
	 public void EndPhase() {
		 // Counts down from 20: the first run gives 19, the block at 15 comes after five seconds,
		 // and the server shuts down at 0.
		 endphase = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			public void run() {
		
				endtime--;
				
				lobby = false;
				warmup = false;
				frieden = false;
				ingame = false;
				ende = true;
				
				// At 15 the prefixed lines below are broadcast, unless config.yml holds
				// License.key set to the exact placeholder value; a missing key also leads to the
				// broadcast.
				if(endtime == 15) {
					if (cfg4.contains("License.key")) {
						if(cfg4.get("License.key").equals("LICENSE-KEY-PLACEHOLDER")) {
				        }
						else {
						String prefix = (String) cfg3.get("messages.prefix");
						Bukkit.broadcastMessage("");
						Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', prefix) + "§7Plugin: §e§lhttp://sg.example/go/plugin");
						Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', prefix) + "§7Upgrade to Premium License at:");
						Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', prefix) + "§ehttp://sg.example/go/premium");
						Bukkit.broadcastMessage("");
					} 
				}
					else {
						String prefix = (String) cfg3.get("messages.prefix");
						Bukkit.broadcastMessage("");
						Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', prefix) + "§7Plugin: §e§lhttp://sg.example/go/plugin");
						Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', prefix) + "§7Upgrade to Premium License at:");
						Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', prefix) + "§ehttp://sg.example/go/premium");
						Bukkit.broadcastMessage("");
					}
				} 		
				else if (endtime == 10 || endtime == 3 || endtime == 2 || endtime == 1) { 
					// Restart warnings at 10, 3, 2 and 1 seconds, filling %time% into the
					// serverrestart message.
					String time = String.valueOf(endtime);
					String prefix = (String) cfg3.get("messages.prefix");
					String message = (String) cfg3.get("messages.serverrestart");
					Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.translateAlternateColorCodes('&', message).replace("%time%", time));
				}
			
				else if (endtime == 0) {
					// Shutting down disables the plugin, which runs onDisable and closes the
					// database connection.
					Bukkit.getServer().shutdown();
				}
			}
		}, 0, 20);
	}
//--------------End of EndPhase

//Begin of MySQL Reconnect
	 public void MySQLRe() {
		 // Runs every second for as long as the plugin is enabled; only a full stop of the plugin
		 // ends it.
		 mysql = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			public void run() {
				mysqltime--;
				// Reached every 120 seconds: the first reconnect comes 120 runs after this task
				// starts.
				if (mysqltime == 0) {					
					// The old connection is closed before a new one is opened with the same
					// mysql.yml values, read again each time.
					MySQL.disconnect();
					
					String hostname = (String) cfg2.get("mysql.hostname");
					String port = (String) cfg2.get("mysql.port");
					String database = (String) cfg2.get("mysql.database");
					String user = (String) cfg2.get("mysql.username");
					String password = (String) cfg2.get("mysql.password");
					
					MySQL.connect(hostname, port, database, user, password);
					mysqltime = 120;
				}
			}
		}, 0, 20);
	}
//--------------End of MySQL Reconnect
	 
}
