// Stand-in for the Bukkit API (the Minecraft server is not rebuilt): one block of the world, with its type and crop age.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class Block {
    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;
    int age;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
        age = 0;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
    }

    public BlockState getState() {
        return new BlockState(this);
    }

    public boolean breakNaturally() {
        return breakNaturally(null);
    }

    /**
     * Ignores the tool and drops nothing, unlike Bukkit, which drops the block's items.
     */
    public boolean breakNaturally(ItemStack tool) {
        if (type == Material.AIR) return false;
        setType(Material.AIR);
        return true;
    }
}
