// Stand-in for the Bukkit API (the Minecraft server is not rebuilt): the block and item types in use, with their hardness.
package org.bukkit;

public enum Material {
    AIR, STONE, COBBLESTONE, ANDESITE, DIORITE, GRANITE, DIRT, OAK_LOG, OAK_LEAVES, OAK_SAPLING,
    WHEAT, CARROTS, POTATOES, BEETROOTS, ARMOR_STAND, DIAMOND, DIAMOND_PICKAXE, IRON_AXE, GOLDEN_APPLE,
    BEDROCK(-1);

    private final float hardness;

    Material() {
        this(1);
    }

    Material(float hardness) {
        this.hardness = hardness;
    }

    /** Negative for blocks that cannot be broken. */
    public float getHardness() {
        return hardness;
    }
}
