// Stand-in for the Bukkit 1.8.8 server, not the real one: only what the plug-in calls (see README).
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.entity.Entity;

/** The one world: blocks set by the console, chests' own inventories and the entities lying in it. */
public class CraftWorld implements World {

	private final String name;
	private final WorldServer handle = new WorldServer();
	public final List<Entity> entities = new ArrayList<>();
	final Map<Location, Material> blocks = new HashMap<>();
	public final Map<Location, CraftInventory> chests = new HashMap<>();

	public CraftWorld(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<Entity> getEntities() {
		return new ArrayList<>(entities);
	}

	public WorldServer getHandle() {
		return handle;
	}

	public CraftBlock getBlockAt(int x, int y, int z) {
		return new CraftBlock(new Location(this, x, y, z));
	}

	public class CraftBlock implements Block {

		private final Location location;

		CraftBlock(Location location) {
			this.location = location;
		}

		public Material getType() {
			Material type = blocks.get(location);
			return type == null ? Material.AIR : type;
		}

		public void setType(Material type) {
			blocks.put(location, type);
		}

		public Location getLocation() {
			return location;
		}
	}
}
