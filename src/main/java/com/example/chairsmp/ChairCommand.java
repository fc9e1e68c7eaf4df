/*
 * Handles the /chair command for players. "get" hands out a random chair item. "reroll" consumes
 * one held chair and gives a new random one, limited by a per-player five-minute cooldown.
 * "classes" or any other argument only prints text. Chair items are armor stands named "<Type>
 * Chair", and reroll spots a held chair by that name suffix. Cooldown state lives in this executor
 * as a map from player UUID to last reroll time, and an entry is cleared only when a read finds it
 * expired.
 */
package com.example.chairsmp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ChairCommand implements CommandExecutor {

    private final ChairSMP plugin;
    /**
     * Keeps each player's last successful reroll time in wall-clock milliseconds, keyed by UUID so
     * it survives name changes.
     */
    private final Map<UUID, Long> rerollCooldowns = new HashMap<>();
    /**
     * 5 * 60 * 1000 = 300000 ms, five minutes.
     */
    private static final long REROLL_COOLDOWN_MS = 5 * 60 * 1000L;

    /**
     * Lowercase type keys. Both random picks index this list, and cap turns each into its display
     * name, e.g. "miner" becomes "Miner Chair".
     */
    static final List<String> VALID_TYPES = Arrays.asList(
        "miner", "farmer", "lumberjack", "warrior", "builder",
        "explorer", "enchanter", "merchant", "healer", "fisherman"
    );

    public ChairCommand(ChairSMP plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Returning true after the error keeps Bukkit from also printing the command's usage text.
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Only players can use this command.");
            return true;
        }
        Player player = (Player) sender;
        if (args.length == 0) {
            sendHelp(player);
            return true;
        }
        // Subcommands match case-insensitively, so "GET" works. Anything unrecognised falls
        // through to the help text.
        switch (args[0].toLowerCase()) {
            case "get": {
                // Math.random() lies in [0,1), so scaling by the list size (10) and truncating
                // gives an index from 0 to 9 with equal odds. For example, 0.37 gives index 3,
                // "warrior".
                String type = VALID_TYPES.get((int)(Math.random() * VALID_TYPES.size()));
                player.getInventory().addItem(createChairItem(type));
                player.sendMessage(ChatColor.GOLD + "\u2726 " + ChatColor.GREEN + "You received a " + ChatColor.YELLOW + "" + ChatColor.BOLD + cap(type) + " Chair" + ChatColor.GREEN + "!");
                break;
            }
            case "reroll": {
                long rem = getRerollCooldown(player);
                if (rem > 0) {
                    // rem is in milliseconds, and integer division truncates it to seconds, e.g.
                    // 61999 ms shows as "61s".
                    player.sendMessage(ChatColor.RED + "\u2717 Reroll on cooldown for " + ChatColor.YELLOW + (rem/1000) + "s" + ChatColor.RED + " more.");
                    return true;
                }
                String type = VALID_TYPES.get((int)(Math.random() * VALID_TYPES.size()));
                // The cooldown starts as soon as a reroll goes ahead, even if the player holds no
                // chair.
                rerollCooldowns.put(player.getUniqueId(), System.currentTimeMillis());
                // A held chair is the one rerolled, so one of it is taken before the new one is given.
                ItemStack held = player.getInventory().getItemInMainHand();
                // Color codes are stripped before the suffix test so the gold-prefixed name from
                // createChairItem matches. Only one item of the held stack is taken, so a stack of
                // three becomes two.
                if (held.hasItemMeta() && held.getItemMeta().hasDisplayName() && ChatColor.stripColor(held.getItemMeta().getDisplayName()).endsWith(" Chair")) held.setAmount(held.getAmount() - 1);
                player.getInventory().addItem(createChairItem(type));
                player.sendMessage(ChatColor.GOLD + "\u2726 " + ChatColor.GREEN + "Rerolled! You got a " + ChatColor.YELLOW + "" + ChatColor.BOLD + cap(type) + " Chair" + ChatColor.GREEN + "!");
                break;
            }
            case "classes":
                sendClasses(player);
                break;
            default:
                sendHelp(player);
                break;
        }
        return true;
    }

    private void sendHelp(Player p) {
        p.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "=== ChairSMP Commands ===");
        p.sendMessage(ChatColor.YELLOW + "/chair get" + ChatColor.GRAY + " - Get a random chair");
        // The "5 min" here is literal text and must be kept in step with REROLL_COOLDOWN_MS by
        // hand.
        p.sendMessage(ChatColor.YELLOW + "/chair reroll" + ChatColor.GRAY + " - Reroll your chair (5 min cooldown)");
        p.sendMessage(ChatColor.YELLOW + "/chair classes" + ChatColor.GRAY + " - View all chair classes");
    }

    private void sendClasses(Player p) {
        p.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "======= Chair Classes =======");
        p.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "\u2694 Warrior" + ChatColor.GRAY + " - Strength, +25% dmg/level, Chair Souls on kills");
        p.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "\u26cf Miner" + ChatColor.GRAY + " - Haste, vein mines stone, 3x3 area break");
        p.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "\ud83c\udf3e Farmer" + ChatColor.GRAY + " - Instant crop growth, extra baby animals");
        p.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "\ud83e\ude93 Lumberjack" + ChatColor.GRAY + " - Fells entire trees in one chop");
        p.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "\ud83c\udfd7 Builder" + ChatColor.GRAY + " - 3x3 area break on stone and wood");
        p.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "\ud83c\udfc3 Explorer" + ChatColor.GRAY + " - Speed boost");
        p.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "\u2728 Enchanter" + ChatColor.GRAY + " - Night vision, bonus XP from kills");
        p.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "\ud83c\udfea Merchant" + ChatColor.GRAY + " - Double mob drops");
        p.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "\ud83d\udc9a Healer" + ChatColor.GRAY + " - Regeneration, extra heal from golden apples");
        p.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "\ud83c\udfa3 Fisherman" + ChatColor.GRAY + " - Luck boost");
        p.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "Tip: " + ChatColor.GRAY + "Right-click your chair to activate ability for 20s!");
    }

    /**
     * The display name format set here is what the reroll branch matches. Any change to it must
     * keep the " Chair" suffix.
     */
    public static ItemStack createChairItem(String type) {
        ItemStack item = new ItemStack(Material.ARMOR_STAND);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.GOLD + cap(type) + " Chair");
        meta.setCustomModelData(1000);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Uppercases only the first character and leaves the rest as given, e.g. "fisherman" becomes
     * "Fisherman". Null and empty strings come back unchanged.
     */
    static String cap(String s) {
        if (s == null || s.isEmpty()) return s;
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }

    private long getRerollCooldown(Player p) {
        Long last = rerollCooldowns.get(p.getUniqueId());
        if (last == null) return 0;
        // Remaining time is last + 300000 - now. For a reroll at t=1000000 checked at t=1120000,
        // this gives 180000 ms. A result of zero or less means the cooldown has expired, so the
        // entry is dropped and 0 is returned, which onCommand treats as ready.
        long rem = (last + REROLL_COOLDOWN_MS) - System.currentTimeMillis();
        if (rem <= 0) { rerollCooldowns.remove(p.getUniqueId()); return 0; }
        return rem;
    }
}
