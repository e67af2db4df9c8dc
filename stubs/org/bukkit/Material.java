// Stand-in for the Bukkit 1.8.8 server, not the real one: only what the plug-in calls (see README).
package org.bukkit;

/** The 1.8 blocks and items that the plug-in, its default chests.yml and the console use, with their ids. */
public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), WOOD(5), CHEST(54), WORKBENCH(58), DIAMOND(264), IRON_SWORD(267), WOOD_SWORD(268), WOOD_AXE(271),
	STONE_SWORD(272), STICK(280), CHAINMAIL_HELMET(302), CHAINMAIL_CHESTPLATE(303), CHAINMAIL_LEGGINGS(304),
	CHAINMAIL_BOOTS(305), IRON_CHESTPLATE(307), IRON_LEGGINGS(308), GOLDEN_APPLE(322), COMPASS(345), FISHING_ROD(346),
	COOKED_BEEF(364), EXP_BOTTLE(384), BAKED_POTATO(393), SKULL_ITEM(397);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}
