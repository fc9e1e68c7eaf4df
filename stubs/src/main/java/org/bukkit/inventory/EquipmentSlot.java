// Stand-in for the Bukkit API (the Minecraft server is not rebuilt): the hand an action comes from.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND
}
