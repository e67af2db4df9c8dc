// Stand-in for the Bukkit 1.8.8 server, not the real one: only what the plug-in calls (see README).
package net.minecraft.server.v1_8_R3;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

/** Prints what each packet shows the one player it is sent to. */
public class PlayerConnection {

	private final CraftPlayer player;

	public PlayerConnection(CraftPlayer player) {
		this.player = player;
	}

	public void sendPacket(Packet packet) {
		if (packet instanceof PacketPlayOutSpawnEntityLiving) {
			EntityLiving e = ((PacketPlayOutSpawnEntityLiving) packet).entity;
			String what = e.customNameVisible ? "hologram \"" + ChatColor.stripColor(e.customName) + "\"" : e.invisible ? "invisible entity" : "entity";
			player.server.print("[" + player.getName() + "] " + what + " at " + e.locX + " " + e.locY + " " + e.locZ);
		}
	}
}
