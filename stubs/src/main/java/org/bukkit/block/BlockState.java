// Stand-in for the Bukkit API (the Minecraft server is not rebuilt): a copy of a block's data, written back by update().
package org.bukkit.block;

import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.BlockData;

public class BlockState {
    private final Block block;
    private BlockData data;

    BlockState(Block block) {
        this.block = block;
        data = switch (block.getType()) {
            case WHEAT, CARROTS, POTATOES -> new Ageable(block.age, 7);
            case BEETROOTS -> new Ageable(block.age, 3);
            default -> new BlockData();
        };
    }

    public BlockData getBlockData() {
        return data;
    }

    public void setBlockData(BlockData data) {
        this.data = data;
    }

    public boolean update() {
        if (data instanceof Ageable ageable) block.age = ageable.getAge();
        return true;
    }
}
