// Stand-in for the Bukkit 1.8.8 server, not the real one: only what the plug-in calls (see README).
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftInventory implements PlayerInventory {

	private final String title;
	private final ItemStack[] items;

	public CraftInventory(String title, int size) {
		this.title = title;
		items = new ItemStack[size];
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	public void clear() {
		java.util.Arrays.fill(items, null);
	}

	/** Puts the item in the first empty slot. */
	public void add(ItemStack item) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] == null) {
				items[i] = item;
				return;
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder(title + ":");
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				s.append(" ").append(i).append(":").append(items[i]);
			}
		}
		return org.bukkit.ChatColor.stripColor(s.toString());
	}
}
