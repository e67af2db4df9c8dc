// Stand-in for the Bukkit 1.8.8 server, not the real one: only what the plug-in calls (see README).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {

	Location getLocation();

	World getWorld();

	boolean teleport(Location location);

	Vector getVelocity();

	void setVelocity(Vector velocity);

	void remove();
}
