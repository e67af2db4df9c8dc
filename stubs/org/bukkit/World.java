// Stand-in for the Bukkit 1.8.8 server, not the real one: only what the plug-in calls (see README).
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Entity;

public interface World {

	String getName();

	List<Entity> getEntities();
}
