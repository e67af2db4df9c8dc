// Stand-in for the Bukkit 1.8.8 server, not the real one: only what the plug-in calls (see README).
package org.bukkit.inventory;

public interface Inventory {

	String getTitle();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	void clear();
}
