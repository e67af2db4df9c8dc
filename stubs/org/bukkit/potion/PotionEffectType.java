// Stand-in for the Bukkit 1.8.8 server, not the real one: only what the plug-in calls (see README).
package org.bukkit.potion;

public class PotionEffectType {

	private final String name;

	private PotionEffectType(String name) {
		this.name = name;
	}

	public static PotionEffectType getByName(String name) {
		return new PotionEffectType(name.toUpperCase());
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof PotionEffectType && ((PotionEffectType) o).name.equals(name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}
}
