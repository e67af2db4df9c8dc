// Stand-in for the Bukkit 1.8.8 server, not the real one: only what the plug-in calls (see README).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/** An item lying in the world. */
public class CraftItem extends CraftEntity implements Item {

	public final ItemStack stack;

	public CraftItem(CraftWorld world, Location location, ItemStack stack) {
		super(world, location);
		this.stack = stack;
	}
}
