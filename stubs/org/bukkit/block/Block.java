// Stand-in for the Bukkit 1.8.8 server, not the real one: only what the plug-in calls (see README).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {

	Material getType();

	Location getLocation();
}
