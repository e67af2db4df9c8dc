// Stand-in for the Bukkit 1.8.8 server, not the real one: only what the plug-in calls (see README).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private final int amount;
	private final short durability;
	private Meta meta;

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	public Material getType() {
		return type;
	}

	/** A copy: changes count once it is given back through setItemMeta. */
	public ItemMeta getItemMeta() {
		Meta m = new Meta();
		m.displayName = meta == null ? null : meta.displayName;
		return m;
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = (Meta) itemMeta;
		return true;
	}

	@Override
	public String toString() {
		return type + (durability == 0 ? "" : ":" + durability) + (amount == 1 ? "" : " x" + amount) + (meta == null || meta.displayName == null ? "" : " \"" + meta.displayName + "\"");
	}

	private static class Meta implements ItemMeta {

		String displayName;

		public String getDisplayName() {
			return displayName;
		}

		public void setDisplayName(String name) {
			displayName = name;
		}
	}
}
