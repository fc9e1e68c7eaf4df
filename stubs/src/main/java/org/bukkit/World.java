// Stand-in for the Bukkit API (the Minecraft server is not rebuilt): the one world, its blocks by coordinates and its entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(this, x, y, z));
    }

    public Block getBlockAt(Location l) {
        return getBlockAt((int) Math.floor(l.getX()), (int) Math.floor(l.getY()), (int) Math.floor(l.getZ()));
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public List<Entity> getNearbyEntities(Location c, double x, double y, double z) {
        return entities.stream().filter(e -> {
            Location l = e.getLocation();
            return Math.abs(l.getX() - c.getX()) <= x && Math.abs(l.getY() - c.getY()) <= y && Math.abs(l.getZ() - c.getZ()) <= z;
        }).toList();
    }

    /**
     * Only armor stands get their own class here; Bukkit returns a typed entity for every kind.
     */
    public Entity spawnEntity(Location location, EntityType type) {
        return add(type == EntityType.ARMOR_STAND ? new ArmorStand(location) : new Entity(type, location));
    }

    /**
     * Places the item exactly at the location; Bukkit scatters it by a small random offset.
     */
    public Item dropItemNaturally(Location location, ItemStack item) {
        return add(new Item(location, item));
    }

    private <T extends Entity> T add(T entity) {
        entities.add(entity);
        return entity;
    }
}
