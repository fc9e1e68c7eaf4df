// Stand-in for the Bukkit API (the Minecraft server is not rebuilt): a player's slots; the first one is held in the main hand, and a stack of no items leaves its slot empty.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class PlayerInventory {
    private final ItemStack[] contents = new ItemStack[36];

    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            int slot = Arrays.asList(getContents()).indexOf(null);
            if (slot >= 0) contents[slot] = item;
        }
    }

    public ItemStack[] getContents() {
        return Arrays.stream(contents).map(item -> item == null || item.getAmount() < 1 ? null : item).toArray(ItemStack[]::new);
    }

    public ItemStack getItemInMainHand() {
        return getContents()[0] == null ? new ItemStack(Material.AIR) : contents[0];
    }

    public void setItemInMainHand(ItemStack item) {
        contents[0] = item;
    }
}
