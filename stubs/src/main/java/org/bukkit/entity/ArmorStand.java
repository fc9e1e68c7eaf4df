// Stand-in for the Bukkit API (the Minecraft server is not rebuilt): an armor stand, which a chair is.
package org.bukkit.entity;

import org.bukkit.Location;

public class ArmorStand extends Entity {
    public ArmorStand(Location location) {
        super(EntityType.ARMOR_STAND, location);
    }
}
