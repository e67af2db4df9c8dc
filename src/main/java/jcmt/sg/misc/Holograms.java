package jcmt.sg.misc;

import java.util.List;

import net.minecraft.server.v1_8_R3.EntityArmorStand;
import net.minecraft.server.v1_8_R3.PacketPlayOutSpawnEntityLiving;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Floating text lines for one player. Each line is an invisible armor stand with a visible name,
 * spawned on that player's client only, so nothing is saved in the world and nobody else sees it.
 */
public class Holograms {

	private Location loc;
	private List<String> lines;

	public Holograms(Location loc, List<String> lines) {
		this.loc = loc;
		this.lines = lines;
	}

	public void display(Player p) {
		// The first line stands at the location, each next one 0.25 blocks below the one above.
		double y = loc.getY();
		for (String line : lines) {
			EntityArmorStand stand = new EntityArmorStand(((CraftWorld) loc.getWorld()).getHandle());
			stand.setLocation(loc.getX(), y, loc.getZ(), 0, 0);
			stand.setCustomName(line);
			stand.setCustomNameVisible(true);
			stand.setInvisible(true);
			stand.setGravity(false);
			((CraftPlayer) p).getHandle().playerConnection.sendPacket(new PacketPlayOutSpawnEntityLiving(stand));
			y -= 0.25;
		}
	}
}
