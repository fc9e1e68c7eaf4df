// Stand-in for the Bukkit API (the Minecraft server is not rebuilt): the kinds of potion effect in use.
package org.bukkit.potion;

public enum PotionEffectType {
    ABSORPTION, HASTE, LUCK, NIGHT_VISION, REGENERATION, SPEED, STRENGTH
}
