// Stand-in for the Bukkit API (the Minecraft server is not rebuilt): the block and item types in use.
package org.bukkit;

public enum Material {
    AIR, STONE, COBBLESTONE, ANDESITE, DIORITE, GRANITE, DIRT, OAK_LOG, OAK_LEAVES, OAK_SAPLING,
    WHEAT, CARROTS, POTATOES, BEETROOTS, ARMOR_STAND, DIAMOND, DIAMOND_PICKAXE, IRON_AXE, GOLDEN_APPLE
}
