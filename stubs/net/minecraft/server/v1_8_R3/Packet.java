// Stand-in for the Bukkit 1.8.8 server, not the real one: only what the plug-in calls (see README).
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
