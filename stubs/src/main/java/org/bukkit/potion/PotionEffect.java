// Stand-in for the Bukkit API (the Minecraft server is not rebuilt): an effect of a type, for a number of ticks.
package org.bukkit.potion;

public record PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles) {
    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this(type, duration, amplifier, false, true);
    }

    public PotionEffectType getType() {
        return type;
    }
}
