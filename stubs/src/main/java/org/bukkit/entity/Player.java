// Stand-in for the Bukkit API (the Minecraft server is not rebuilt): a player, who keeps the chat and action-bar text, effects and health given.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends Entity implements CommandSender {
    public final List<String> messages = new ArrayList<>();
    public final List<String> actionBar = new ArrayList<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
    private double health = 20;

    public Player(Location location) {
        super(EntityType.PLAYER, location);
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public boolean isOnline() {
        return getWorld().getEntities().contains(this);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.containsKey(type);
    }

    public double getHealth() {
        return health;
    }

    /**
     * Any value is accepted, unlike Bukkit, which throws for health below 0 or above the maximum.
     */
    public void setHealth(double health) {
        this.health = health;
    }

    /**
     * Always 20 here, whereas Bukkit follows the player's max-health attribute.
     */
    public double getMaxHealth() {
        return 20;
    }

    public class Spigot {
        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            (position == ChatMessageType.ACTION_BAR ? actionBar : messages).add(BaseComponent.toLegacyText(components));
        }
    }
}
