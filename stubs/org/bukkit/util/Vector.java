// Stand-in for the Bukkit 1.8.8 server, not the real one: only what the plug-in calls (see README).
package org.bukkit.util;

public class Vector {

	private double y;

	public Vector setY(double y) {
		this.y = y;
		return this;
	}
}
