/*
 * Turns armor stands whose uncoloured name ends in " Chair" into seats that grant a timed ability.
 * Right-clicking one records the player's chair type in sittingPlayers, applies a potion effect
 * and starts a once-per-second task that is stored in timerTasks. That task shows a green bar for
 * the active phase and a red bar for the cooldown. The block, breeding, damage, death and eating
 * handlers give their bonus only while both maps hold the player: sittingPlayers is cleared when
 * the active phase ends, while timerTasks keeps the entry until the cooldown ends. Sneaking during
 * the active phase removes both entries at once. abilityLevels scales some bonuses, and this class
 * only ever seeds it with level 1.
 */
package com.example.chairsmp;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.data.Ageable;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityBreedEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class ChairListener implements Listener {

    private static final int MAX_ABILITY_LEVEL    = 3;
    private static final int ABILITY_SECONDS      = 20;   // how long the ability lasts
    private static final int COOLDOWN_SECONDS     = 20;   // how long cooldown lasts after ability ends

    /**
     * Owns every scheduled task and is used to look players up again by UUID on each timer tick.
     */
    private final ChairSMP plugin;

    // sitting player UUID → chairType
    private final Map<UUID, String> sittingPlayers = new HashMap<>();

    // per-player running task (cancelled when they dismount)
    private final Map<UUID, BukkitTask> timerTasks = new HashMap<>();

    // per-player chairType → ability level
    private final Map<UUID, Map<String, Integer>> abilityLevels = new HashMap<>();

    public ChairListener(ChairSMP plugin) {
        this.plugin = plugin;
    }

    // ──────────────────────────────────────────────
    // SITTING / DISMOUNTING
    // ──────────────────────────────────────────────

    @EventHandler
    public void onPlayerInteractAtEntity(PlayerInteractAtEntityEvent event) {
        // Interact events fire once per hand, so skipping the off-hand call keeps one click from
        // activating twice.
        if (event.getHand() != EquipmentSlot.HAND) return;
        if (!(event.getRightClicked() instanceof ArmorStand stand)) return;

        String name = stand.getCustomName();
        if (name == null) return;
        String stripped = ChatColor.stripColor(name);
        // Colour codes are stripped first, so a coloured stand name still matches the plain "
        // Chair" suffix.
        if (!stripped.endsWith(" Chair")) return;

        Player player = event.getPlayer();
        // The chair type is the stripped name with every " Chair" removed and then lowercased, so
        // "Miner Chair" gives "miner". The handlers below match that key exactly.
        UUID uid = player.getUniqueId();

        // Determine chairType from name
        String chairType = stripped.replace(" Chair", "").toLowerCase();

        // Already active or cooling down?
        if (timerTasks.containsKey(uid)) {
            // The task entry lives through both the 20-second active phase and the 20-second
            // cooldown. This check therefore blocks sitting again for about 40 seconds, and it
            // also blocks switching to another chair in that time.
            sendActionBar(player, ChatColor.RED + "Ability already active or on cooldown!");
            // Cancelling stops the armor stand's default interaction, such as swapping the held
            // item with the stand's equipment.
            event.setCancelled(true);
            return;
        }

        sittingPlayers.put(uid, chairType);
        // Only the first use of a chair type seeds level 1. Later uses keep the stored level
        // because of putIfAbsent.
        abilityLevels.computeIfAbsent(uid, key -> new HashMap<>()).putIfAbsent(chairType, 1);
        applyChairEffect(player, chairType);

        player.sendMessage(ChatColor.GOLD + "✦ " + ChatColor.GREEN + "Activated " +
                ChatColor.YELLOW + "" + ChatColor.BOLD + ChairCommand.cap(chairType) + ChatColor.GREEN + " ability!");

        startCountdown(player, chairType);
        event.setCancelled(true);
    }

    @EventHandler
    public void onPlayerToggleSneak(PlayerToggleSneakEvent event) {
        // Only the press of the sneak key counts, not its release.
        if (!event.isSneaking()) return;
        Player player = event.getPlayer();
        UUID uid = player.getUniqueId();

        // During cooldown the player is already out of sittingPlayers, so sneaking then changes
        // nothing and the cooldown keeps running.
        if (!sittingPlayers.containsKey(uid)) return;

        String chairType = sittingPlayers.remove(uid);
        // This removes the task entry as well as cancelling it. As a result, no cooldown follows
        // an early deactivation, and the player can sit again right away.
        cancelTimer(uid);
        removeChairEffect(player, chairType);
        clearActionBar(player);
        player.sendMessage(ChatColor.GRAY + "✦ Deactivated " + ChairCommand.cap(chairType) + " ability.");
    }

    // ──────────────────────────────────────────────
    // COUNTDOWN / ACTION BAR
    // ──────────────────────────────────────────────

    private void startCountdown(Player player, String chairType) {
        UUID uid = player.getUniqueId();

        // The timer runs with no delay and a 20-tick period, which is about once per second. Runs
        // 1 to 20 show 20s down to 1s. Run 21 ends the ability and shows no bar. Runs 22 to 41
        // show the cooldown from 20s to 1s, and run 42 announces the ability is ready and stops
        // the task.
        BukkitTask task = new BukkitRunnable() {
            int activeLeft = ABILITY_SECONDS;
            int cooldownLeft = -1; // -1 means not yet in cooldown

            @Override
            public void run() {
                // The player is fetched by UUID each tick instead of being captured. This way a
                // player who logged out is noticed and their entries are dropped.
                Player p = plugin.getServer().getPlayer(uid);
                if (p == null || !p.isOnline()) {
                    timerTasks.remove(uid);
                    sittingPlayers.remove(uid);
                    cancel();
                    return;
                }

                if (cooldownLeft < 0) {
                    // Still in active phase
                    if (activeLeft > 0) {
                        String bar = buildBar(activeLeft, ABILITY_SECONDS, ChatColor.GREEN);
                        sendActionBar(p, ChatColor.YELLOW + "" + ChatColor.BOLD + ChairCommand.cap(chairType) +
                                ChatColor.GREEN + " Active " + bar + ChatColor.GREEN + " " + activeLeft + "s");
                        // The bar is drawn before the decrement, so the first tick shows the full
                        // ABILITY_SECONDS.
                        activeLeft--;
                    } else {
                        // Transition to cooldown
                        removeChairEffect(p, chairType);
                        // Dropping the player from sittingPlayers switches off every ability
                        // handler. The task stays in timerTasks, so the cooldown still blocks
                        // reuse.
                        sittingPlayers.remove(uid);
                        p.sendMessage(ChatColor.RED + "✦ " + ChairCommand.cap(chairType) + " ability expired!");
                        // Setting cooldownLeft to zero or more moves the next tick into the
                        // cooldown branch. The first red bar appears one second later.
                        cooldownLeft = COOLDOWN_SECONDS;
                    }
                } else {
                    // Cooldown phase
                    if (cooldownLeft > 0) {
                        String bar = buildBar(cooldownLeft, COOLDOWN_SECONDS, ChatColor.RED);
                        sendActionBar(p, ChatColor.YELLOW + "" + ChatColor.BOLD + ChairCommand.cap(chairType) +
                                ChatColor.RED + " Cooldown " + bar + ChatColor.RED + " " + cooldownLeft + "s");
                        cooldownLeft--;
                    } else {
                        // Cooldown finished — clean up
                        clearActionBar(p);
                        p.sendMessage(ChatColor.GREEN + "✦ " + ChairCommand.cap(chairType) + " ability is ready again!");
                        // Removing the entry is what lets onPlayerInteractAtEntity accept this
                        // player again.
                        timerTasks.remove(uid);
                        cancel();
                    }
                }
            }
        }.runTaskTimer(plugin, 0L, 20L);

        // Every ability handler tests this entry, and so does the reuse check on interact.
        timerTasks.put(uid, task);
    }

    /**
     * This does nothing when the player has no task.
     */
    private void cancelTimer(UUID uid) {
        BukkitTask task = timerTasks.remove(uid);
        if (task != null) task.cancel();
    }

    // ──────────────────────────────────────────────
    // ACTION BAR HELPERS
    // ──────────────────────────────────────────────

    private void sendActionBar(Player player, String message) {
        // Legacy text is turned into chat components, so the § colour codes inside the message
        // show as colours on the action bar.
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(message));
    }

    private void clearActionBar(Player player) {
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(""));
    }

    private String buildBar(int remaining, int total, ChatColor color) {
        int totalBars = 10;
        // The filled count is remaining/total scaled to ten slots and rounded. For example, 7 of
        // 20 gives 3.5, which rounds to 4 filled. 20 of 20 gives all 10, and 1 of 20 gives 0.5,
        // which rounds up to 1.
        int filled = (int) Math.round((double) remaining / total * totalBars);
        StringBuilder sb = new StringBuilder(color + "[");
        for (int i = 0; i < totalBars; i++) {
            // Each empty slot switches to dark gray and then back to the bar colour, so later
            // filled slots and the closing bracket keep the right colour.
            sb.append(i < filled ? "█" : ChatColor.DARK_GRAY + "░" + color);
        }
        sb.append(color + "]");
        return sb.toString();
    }

    // ──────────────────────────────────────────────
    // ABILITY TRIGGERS
    // ──────────────────────────────────────────────

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        UUID uid = player.getUniqueId();

        String chairType = sittingPlayers.get(uid);
        // Both maps must hold the player. This limits the bonus to the active phase, since
        // sittingPlayers is cleared at expiry while the task entry remains.
        if (chairType == null || !timerTasks.containsKey(uid)) return;

        Block block = event.getBlock();
        Material material = block.getType();
        ItemStack tool = player.getInventory().getItemInMainHand();

        switch (chairType) {
            case "miner":
                // 3x3 mining or vein mining
                if (tool != null && tool.getType().name().contains("PICKAXE")) {
                    // The five plain stone types are vein mined. Any other block broken with a
                    // pickaxe in hand breaks a 3×3×3 cube around it, and the original event is
                    // left to run.
                    if (isStoneType(material)) {
                        // The event is cancelled because veinMine breaks the origin block itself
                        // through breakNaturally.
                        event.setCancelled(true);
                        veinMine(block, material);
                    } else {
                        break3x3(player, block);
                    }
                }
                break;
            case "lumberjack":
                // endsWith("_AXE") matches DIAMOND_AXE but not DIAMOND_PICKAXE. The name checks
                // accept logs and wood blocks, including stripped variants.
                if (tool != null && tool.getType().name().endsWith("_AXE") && (material.name().contains("LOG") || material.name().contains("WOOD"))) {
                    event.setCancelled(true);
                    fellTree(block);
                }
                break;
            case "builder":
                // Builder needs no particular tool. Stone types and any block whose name contains
                // LOG or PLANK trigger the cube.
                if (isStoneType(material) || material.name().contains("LOG") || material.name().contains("PLANK")) {
                    break3x3(player, block);
                }
                break;
            case "farmer":
                if (material == Material.WHEAT || material == Material.CARROTS || material == Material.POTATOES || material == Material.BEETROOTS) {
                    BlockState state = block.getState();
                    if (state.getBlockData() instanceof Ageable ageable) {
                        // Breaking an unripe crop does not remove it but sets it to full age
                        // instead. The first break ripens the crop and the second break harvests
                        // it. Crops that are already ripe break normally.
                        if (ageable.getAge() < ageable.getMaximumAge()) {
                            event.setCancelled(true);
                            ageable.setAge(ageable.getMaximumAge());
                            state.setBlockData(ageable);
                            // The change reaches the world only once the altered data is written
                            // back to the block state and updated.
                            state.update();
                        }
                    }
                }
                break;
        }
    }

    // ──────────────────────────────────────────────
    // ARMOR STAND PLACEMENT
    // ──────────────────────────────────────────────

    /**
     * When a chair-named armor stand item is placed against a block, gives the
     * newly spawned, still unnamed armor stand the chair name one tick later.
     */
    @EventHandler
    public void onPlayerPlaceChair(PlayerInteractEvent event) {
        if (event.getHand() != EquipmentSlot.HAND) return;
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK) return;

        ItemStack item = event.getPlayer().getInventory().getItemInMainHand();
        if (item == null || item.getType() != Material.ARMOR_STAND) return;
        if (!item.hasItemMeta()) return;

        ItemMeta meta = item.getItemMeta();
        if (!meta.hasDisplayName()) return;
        String name = ChatColor.stripColor(meta.getDisplayName());
        if (!name.endsWith(" Chair")) return;

        // After the entity spawns, apply the chair name and keep it hidden.
        String displayName = meta.getDisplayName();
        // The delay gives the placed armor stand time to exist as an entity before it is searched
        // for.
        plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
            Block clicked = event.getClickedBlock();
            if (clicked == null) return;
            // The stand is expected in the block next to the clicked face, at the centre of that
            // block's footprint.
            Location spawnLoc = clicked.getRelative(event.getBlockFace())
                    .getLocation().add(0.5, 0.0, 0.5);

            // The search box reaches one block each way. The first unnamed stand found takes the
            // name, and stands that already have a name, such as other chairs, are left alone.
            for (Entity entity : spawnLoc.getWorld().getNearbyEntities(spawnLoc, 1, 1, 1)) {
                if (entity instanceof ArmorStand stand) {
                    if (stand.getCustomName() == null) {
                        stand.setCustomName(displayName);
                        stand.setCustomNameVisible(false);
                        break;
                    }
                }
            }
        }, 1L);
    }

    // ──────────────────────────────────────────────
    // FARMER — breeding doubles offspring
    // ──────────────────────────────────────────────

    @EventHandler
    public void onEntityBreed(EntityBreedEvent event) {
        // Only breeding started by a player counts. Other breeders, such as dispensers, are
        // ignored.
        if (!(event.getBreeder() instanceof Player player)) return;
        UUID uid = player.getUniqueId();

        if (!"farmer".equals(sittingPlayers.get(uid)) || !timerTasks.containsKey(uid)) return;

        Entity mob = event.getEntity();
        // This spawns one extra entity of the offspring's type at its location, so each
        // farmer-assisted breed yields two.
        mob.getWorld().spawnEntity(mob.getLocation(), mob.getType());
    }

    // ──────────────────────────────────────────────
    // WARRIOR — extra damage
    // ──────────────────────────────────────────────

    @EventHandler
    public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
        if (!(event.getDamager() instanceof Player player)) return;
        UUID uid = player.getUniqueId();

        if (!"warrior".equals(sittingPlayers.get(uid)) || !timerTasks.containsKey(uid)) return;

        int level = getLevel(uid, "warrior");
        double bonus = 1.0 + level * 0.25; // +25% per level
        // Level 1 gives a factor of 1.25, so 8 damage becomes 10. Each further level would add
        // another 0.25.
        event.setDamage(event.getDamage() * bonus);
    }

    // ──────────────────────────────────────────────
    // ENTITY DEATH — Warrior soul, Merchant drop, Enchanter XP
    // ──────────────────────────────────────────────

    @EventHandler
    public void onEntityDeath(EntityDeathEvent event) {
        Player killer = event.getEntity().getKiller();
        if (killer == null) return;
        UUID uid = killer.getUniqueId();

        String chairType = sittingPlayers.get(uid);
        if (chairType == null || !timerTasks.containsKey(uid)) return;

        switch (chairType) {
            case "warrior":
                // Always drops a "Chair Soul" — diamond with custom name
                ItemStack soul = new ItemStack(Material.DIAMOND);
                ItemMeta sm = soul.getItemMeta();
                sm.setDisplayName(ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "Chair Soul");
                soul.setItemMeta(sm);
                event.getDrops().add(soul);
                // Short absorption on every kill
                killer.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 200, 0));
                break;
            case "merchant":
                // Duplicate every drop
                int size = event.getDrops().size();
                for (int i = 0; i < size; i++) {
                    ItemStack drop = event.getDrops().get(i);
                    if (drop != null) event.getDrops().add(drop.clone());
                }
                break;
            case "enchanter":
                // 2 extra XP plus the ability level
                int xp = 2 + getLevel(uid, "enchanter");
                event.setDroppedExp(event.getDroppedExp() + xp);
                break;
        }
    }

    // ──────────────────────────────────────────────
    // PLAYER CONSUME — Healer strong heal
    // ──────────────────────────────────────────────

    @EventHandler
    public void onPlayerItemConsume(PlayerItemConsumeEvent event) {
        Player player = event.getPlayer();
        UUID uid = player.getUniqueId();

        if (!"healer".equals(sittingPlayers.get(uid)) || !timerTasks.containsKey(uid)) return;
        // Only the plain golden apple counts. The enchanted golden apple is a different material
        // and gets no bonus.
        if (event.getItem().getType() != Material.GOLDEN_APPLE) return;

        double healAmount = 2 + getLevel(uid, "healer");
        // At level 1 this adds 3 health, or one and a half hearts, on top of the apple's own
        // effects. The result is capped at the player's maximum health.
        double newHealth = Math.min(player.getMaxHealth(), player.getHealth() + healAmount);
        player.setHealth(newHealth);
    }

    // ──────────────────────────────────────────────
    // PLAYER DROP — prevent dropping the chair item
    // ──────────────────────────────────────────────

    @EventHandler
    public void onPlayerDropItem(PlayerDropItemEvent event) {
        // The name alone decides: any item whose stripped display name ends in " Chair" is kept,
        // whatever its material.
        ItemStack dropped = event.getItemDrop().getItemStack();
        if (!dropped.hasItemMeta()) return;
        ItemMeta meta = dropped.getItemMeta();
        if (!meta.hasDisplayName()) return;
        String name = ChatColor.stripColor(meta.getDisplayName());
        if (name.endsWith(" Chair")) {
            event.setCancelled(true);
            event.getPlayer().sendMessage(ChatColor.RED + "\u2717 You cannot drop a chair.");
        }
    }

    // ──────────────────────────────────────────────
    // EFFECT APPLICATION & REMOVAL
    // ──────────────────────────────────────────────

    private void applyChairEffect(Player player, String chairType) {
        // 20 seconds × 20 ticks gives 400 ticks, matching the active phase. The two true flags
        // make the effect ambient and show its particles.
        int duration = ABILITY_SECONDS * 20; // ticks
        // Lumberjack, builder, farmer and merchant have no case here. Their only bonuses come from
        // the event handlers.
        switch (chairType) {
            case "warrior":
                player.addPotionEffect(new PotionEffect(PotionEffectType.STRENGTH, duration, 0, true, true));
                break;
            case "explorer":
                player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, duration, 0, true, true));
                break;
            case "healer":
                player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, duration, 0, true, true));
                break;
            case "miner":
                player.addPotionEffect(new PotionEffect(PotionEffectType.HASTE, duration, 0, true, true));
                break;
            case "fisherman":
                player.addPotionEffect(new PotionEffect(PotionEffectType.LUCK, duration, 0, true, true));
                break;
            case "enchanter":
                player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, duration, 0, true, true));
                break;
        }
    }

    private void removeChairEffect(Player player, String chairType) {
        // This removes the whole effect type, including any of that type the player had from
        // another source.
        switch (chairType) {
            case "warrior":    player.removePotionEffect(PotionEffectType.STRENGTH); break;
            case "explorer":   player.removePotionEffect(PotionEffectType.SPEED); break;
            case "healer":     player.removePotionEffect(PotionEffectType.REGENERATION); break;
            case "miner":      player.removePotionEffect(PotionEffectType.HASTE); break;
            case "fisherman":  player.removePotionEffect(PotionEffectType.LUCK); break;
            case "enchanter":  player.removePotionEffect(PotionEffectType.NIGHT_VISION); break;
        }
    }

    // ──────────────────────────────────────────────
    // HELPERS
    // ──────────────────────────────────────────────

    private int getLevel(UUID uid, String chairType) {
        // A player or chair type with no entry counts as level 1.
        Map<String, Integer> levels = abilityLevels.get(uid);
        if (levels == null) return 1;
        return levels.getOrDefault(chairType, 1);
    }

    private boolean isStoneType(Material m) {
        return m == Material.STONE || m == Material.COBBLESTONE || m == Material.ANDESITE
                || m == Material.DIORITE || m == Material.GRANITE;
    }

    private void veinMine(Block origin, Material type) {
        Set<Block> visited = new HashSet<>();
        veinMineRec(origin, type, visited);
    }

    private void veinMineRec(Block block, Material type, Set<Block> visited) {
        // The cap counts every position checked, including ones of a different type. The walk
        // therefore stops after about 65 positions, which also bounds the recursion depth.
        if (visited.size() > 64) return;
        // The visited set comes first, so each position is looked at only once even when several
        // neighbours lead to it.
        if (!visited.add(block)) return;
        if (block.getType() != type) return;
        block.breakNaturally();
        // BlockFace.values() includes diagonal directions and SELF. SELF leads back to the same
        // block, which the visited set rejects.
        for (BlockFace face : BlockFace.values()) {
            veinMineRec(block.getRelative(face), type, visited);
        }
    }

    private void break3x3(Player player, Block center) {
        Location loc = center.getLocation();
        // The tool is read once and passed to every breakNaturally call, so the drops follow the
        // held pickaxe.
        ItemStack tool = player.getInventory().getItemInMainHand();
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    // The location is cloned for each offset. This is needed because Location.add
                    // changes the object it is called on, and the centre would otherwise drift.
                    Block b = loc.getWorld().getBlockAt(loc.clone().add(x, y, z));
                    // Air and unbreakable blocks such as bedrock (negative hardness) are skipped, and
                    // every other block in the 3×3×3 cube, centre included, breaks with the held tool.
                    if (b.getType() == Material.AIR || b.getType().getHardness() < 0) continue;
                    b.breakNaturally(tool);
                }
            }
        }
    }

    private void fellTree(Block origin) {
        // A fresh visited set for each felling keeps one tree's positions from blocking the next.
        Set<Block> visited = new HashSet<>();
        fellTreeRec(origin, visited);
    }

    private void fellTreeRec(Block block, Set<Block> visited) {
        // Wood blocks and leaves are followed as well as logs, so the origin and the canopy are
        // cleared. The walk stops after about 151 checked positions.
        if (visited.size() > 150) return;
        if (!visited.add(block)) return;
        Material t = block.getType();
        if (!t.name().contains("LOG") && !t.name().contains("WOOD") && !t.name().contains("LEAVES")) return;
        block.breakNaturally();
        // A 5% chance per broken log, wood or leaf block gives an oak sapling, whatever the tree type.
        if (Math.random() < 0.05) {
            block.getWorld().dropItemNaturally(block.getLocation(), new ItemStack(Material.OAK_SAPLING));
        }
        // Every BlockFace direction is followed, diagonals included. This lets the walk reach logs
        // and leaves that touch only at edges or corners.
        for (BlockFace face : BlockFace.values()) {
            fellTreeRec(block.getRelative(face), visited);
        }
    }
}
