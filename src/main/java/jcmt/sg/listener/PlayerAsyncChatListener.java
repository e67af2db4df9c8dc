package jcmt.sg.listener;

import jcmt.sg.main.SurvivalGames;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerAsyncChatListener implements Listener {

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {

		// Spectators chat in chat.chatspectator, everyone else in chat.chatalive. Name and message
		// are filled in by the server as format arguments, so a '%' or '&' typed in the message
		// stays as it is.
		String format = (String) SurvivalGames.cfg3.get(SurvivalGames.spectator.contains(e.getPlayer()) ? "chat.chatspectator" : "chat.chatalive");
		e.setFormat(ChatColor.translateAlternateColorCodes('&', format).replace("%player%", "%1$s").replace("%message%", "%2$s"));
	}
}
