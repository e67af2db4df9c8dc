// Stand-in for the Bukkit 1.8.8 server, not the real one: only what the plug-in calls (see README).
package net.minecraft.server.v1_8_R3;

public abstract class EntityLiving {

	double locX, locY, locZ;
	String customName = "";
	boolean customNameVisible, invisible;

	public void setLocation(double x, double y, double z, float yaw, float pitch) {
		locX = x;
		locY = y;
		locZ = z;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public void setCustomNameVisible(boolean flag) {
		customNameVisible = flag;
	}

	public void setInvisible(boolean flag) {
		invisible = flag;
	}
}
