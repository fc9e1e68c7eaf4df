// Stand-in for the Bukkit API (the Minecraft server is not rebuilt): the kinds of entity in use.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, ARMOR_STAND, ITEM, COW
}
