/*
 * Drives the plug-in through a small server model. Each test loads a fresh plug-in and joins one
 * player, then types commands or fires events directly and checks chat, action-bar text, blocks,
 * effects, health and drops. Abilities are switched on by sit(), which right-clicks an armor stand
 * named like a chair. Timed behaviour is stepped by hand with the scheduler's tick(). The helpers
 * hand back the event objects, so assertions can read what the listeners cancelled or changed.
 */
package com.example.chairsmp;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Ageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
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
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ChairSMPTest {

    private Server server;
    private World world;
    private Player player;

    /**
     * Rebuilt before every test, so no active ability, cooldown or held chair carries over from
     * one test to the next.
     */
    @BeforeEach
    void start() throws Exception {
        server = new Server();
        server.loadPlugin(getClass().getClassLoader());
        world = server.getWorld();
        player = server.join();
    }

    /**
     * Returns the same event object after the plug-in's listeners have handled it, so a test reads
     * isCancelled, damage, drops or experience from it straight away.
     */
    private <T extends Event> T call(T event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    /**
     * Colour codes are stripped so assertions compare plain text; an empty list makes the index -1
     * and the call throws.
     */
    private static String last(List<String> messages) {
        return ChatColor.stripColor(messages.get(messages.size() - 1));
    }

    /**
     * getContents leaves null in empty slots, so filtering them out makes size() count only the
     * occupied slots.
     */
    private List<ItemStack> items() {
        return Arrays.stream(player.getInventory().getContents()).filter(Objects::nonNull).toList();
    }

    /**
     * A new stand is spawned at 100,64,100 on every call and named in gold as "<type> Chair", so
     * repeated sits each click a different entity; the returned event shows whether the click was
     * cancelled.
     */
    private PlayerInteractAtEntityEvent sit(String type) {
        Entity stand = world.spawnEntity(new Location(world, 100, 64, 100), EntityType.ARMOR_STAND);
        stand.setCustomName(ChatColor.GOLD + type + " Chair");
        return call(new PlayerInteractAtEntityEvent(player, stand, EquipmentSlot.HAND));
    }

    /**
     * The world keeps each Block it hands out, so the returned object shows any later change the
     * plug-in makes at those coordinates.
     */
    private Block block(int x, int y, int z, Material type) {
        Block block = world.getBlockAt(x, y, z);
        block.setType(type);
        return block;
    }

    /**
     * The tool goes into the main hand before the event fires, so the listeners see the player
     * holding it when the break is handled.
     */
    private BlockBreakEvent breakWith(Material tool, Block block) {
        player.getInventory().setItemInMainHand(new ItemStack(tool));
        return call(new BlockBreakEvent(block, player));
    }

    /**
     * After "/chair" and the unknown subcommand "dance" there are 8 messages, so the first line of
     * the classes listing lands at index 8; the console gets exactly one red refusal and nothing
     * else.
     */
    @Test
    void helpClassesAndConsoleRefusal() {
        server.dispatchCommand(player, "/chair");
        assertEquals("/chair classes - View all chair classes", last(player.messages));
        server.dispatchCommand(player, "/chair dance");
        assertEquals(8, player.messages.size());
        server.dispatchCommand(player, "/chair classes");
        assertEquals("Tip: Right-click your chair to activate ability for 20s!", last(player.messages));
        assertEquals("======= Chair Classes =======", ChatColor.stripColor(player.messages.get(8)));
        server.dispatchCommand(server.getConsoleSender(), "/chair get");
        assertEquals(List.of(ChatColor.RED + "Only players can use this command."), server.consoleMessages);
    }

    @Test
    void getGivesChairItem() {
        // The chair type is random, so the test checks that the display name minus " Chair", in
        // lower case, is one of VALID_TYPES rather than any fixed type.
        server.dispatchCommand(player, "/chair get");
        ItemStack chair = items().get(0);
        String name = ChatColor.stripColor(chair.getItemMeta().getDisplayName());
        assertEquals(Material.ARMOR_STAND, chair.getType());
        assertEquals(1000, chair.getItemMeta().getCustomModelData());
        assertTrue(ChairCommand.VALID_TYPES.contains(name.replace(" Chair", "").toLowerCase()), name);
        assertEquals("\u2726 You received a " + name + "!", last(player.messages));
    }

    @Test
    void rerollReplacesHeldChairAndHasCooldown() {
        server.dispatchCommand(player, "/chair get");
        server.dispatchCommand(player, "/chair reroll");
        assertTrue(last(player.messages).startsWith("\u2726 Rerolled! You got a "));
        // The second reroll runs moments after the first, so the remaining time reads 299 or 300
        // seconds depending on whether a second boundary has passed. Only one item is held
        // afterwards, so a reroll replaces the chair rather than adding a second one.
        server.dispatchCommand(player, "/chair reroll");
        assertTrue(last(player.messages).matches("\u2717 Reroll on cooldown for (299|300)s more\\."), last(player.messages));
        assertEquals(1, items().size());
    }

    @Test
    void placedChairIsNamedOneTickLater() {
        server.dispatchCommand(player, "/chair get");
        // Two stands share the spot above the clicked stone top at 10,64,5. The one named "Other"
        // must keep its name, while the unnamed one gets the held chair's name only after one
        // tick, with the name hidden.
        Location spot = new Location(world, 10.5, 65, 5.5);
        Entity named = world.spawnEntity(spot, EntityType.ARMOR_STAND);
        named.setCustomName("Other");
        Entity stand = world.spawnEntity(spot, EntityType.ARMOR_STAND);
        stand.setCustomNameVisible(true);
        call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block(10, 64, 5, Material.STONE), BlockFace.UP, EquipmentSlot.HAND));
        assertNull(stand.getCustomName());
        server.getScheduler().tick(1);
        assertEquals(player.getInventory().getItemInMainHand().getItemMeta().getDisplayName(), stand.getCustomName());
        assertFalse(stand.isCustomNameVisible());
        assertEquals("Other", named.getCustomName());
    }

    @Test
    void sittingActivatesThenExpiresThenCoolsDown() {
        assertTrue(sit("Miner").isCancelled());
        assertTrue(player.hasPotionEffect(PotionEffectType.HASTE));
        assertEquals("\u2726 Activated Miner ability!", last(player.messages));
        sit("Miner");
        assertEquals("Ability already active or on cooldown!", last(player.actionBar));
        // 20 s is 400 ticks. After 1 + 399 ticks haste is still on, and it ends on the next tick.
        // 20 ticks later the cooldown is still running, and it is over within another 400, after
        // which sitting works again.
        server.getScheduler().tick(1);
        assertTrue(last(player.actionBar).matches("Miner Active \\[█{10}\\] 20s"), last(player.actionBar));
        server.getScheduler().tick(399);
        assertTrue(player.hasPotionEffect(PotionEffectType.HASTE));
        server.getScheduler().tick(1);
        assertFalse(player.hasPotionEffect(PotionEffectType.HASTE));
        assertEquals("\u2726 Miner ability expired!", last(player.messages));
        server.getScheduler().tick(20);
        assertTrue(last(player.actionBar).startsWith("Miner Cooldown"));
        sit("Miner");
        assertEquals("Ability already active or on cooldown!", last(player.actionBar));
        server.getScheduler().tick(400);
        assertEquals("\u2726 Miner ability is ready again!", last(player.messages));
        sit("Miner");
        assertTrue(player.hasPotionEffect(PotionEffectType.HASTE));
    }

    @Test
    void playerGoneOfflineIsCleanedUp() {
        sit("Miner");
        // Quitting takes the player out of the world list, so after one tick the plug-in no longer
        // holds the player's state; putting the same player back and sitting activates afresh
        // instead of reporting a cooldown.
        server.quit(player);
        server.getScheduler().tick(1);
        world.getEntities().add(player);
        sit("Miner");
        assertEquals("\u2726 Activated Miner ability!", last(player.messages));
    }

    @Test
    void sneakingDeactivates() {
        sit("Miner");
        // Only sneak=true deactivates, and releasing sneak leaves haste on. Deactivation blanks
        // the action bar and, unlike expiry, starts no cooldown, since sitting right after works
        // again.
        call(new PlayerToggleSneakEvent(player, false));
        assertTrue(player.hasPotionEffect(PotionEffectType.HASTE));
        call(new PlayerToggleSneakEvent(player, true));
        assertFalse(player.hasPotionEffect(PotionEffectType.HASTE));
        assertEquals("\u2726 Deactivated Miner ability.", last(player.messages));
        assertEquals("", last(player.actionBar));
        sit("Miner");
        assertTrue(player.hasPotionEffect(PotionEffectType.HASTE));
    }

    @Test
    void minerVeinMinesStoneAndBreaksCubeElsewhere() {
        sit("Miner");
        // The stone at 2,60,1 touches no other stone, yet it goes too, so the vein search covers a
        // range rather than only touching blocks; the dirt at -1,60,0 stays.
        Block origin = block(0, 60, 0, Material.STONE);
        block(0, 61, 0, Material.STONE);
        block(2, 60, 1, Material.STONE);
        Block dirt = block(-1, 60, 0, Material.DIRT);
        assertTrue(breakWith(Material.DIAMOND_PICKAXE, origin).isCancelled());
        assertEquals(List.of(Material.AIR, Material.AIR, Material.AIR, Material.DIRT),
                List.of(origin.getType(), world.getBlockAt(0, 61, 0).getType(), world.getBlockAt(2, 60, 1).getType(), dirt.getType()));

        // When dirt is broken at 20,60,20, the event is not cancelled. The stone at 21,61,21, one
        // step off on every axis, is cleared, while the dirt two steps off in x at 22,60,20 stays.
        block(21, 61, 21, Material.STONE);
        Block outside = block(22, 60, 20, Material.DIRT);
        assertFalse(breakWith(Material.DIAMOND_PICKAXE, block(20, 60, 20, Material.DIRT)).isCancelled());
        assertEquals(Material.AIR, world.getBlockAt(20, 60, 20).getType());
        assertEquals(Material.AIR, world.getBlockAt(21, 61, 21).getType());
        assertEquals(Material.DIRT, outside.getType());
    }

    @Test
    void lumberjackFellsTree() {
        sit("Lumberjack");
        // Both logs and the leaves touching the trunk above are removed, while the dirt below the
        // first log stays.
        Block ground = block(0, 60, 0, Material.DIRT);
        Block trunk = block(0, 61, 0, Material.OAK_LOG);
        block(0, 62, 0, Material.OAK_LOG);
        block(1, 62, 0, Material.OAK_LEAVES);
        block(0, 63, 0, Material.OAK_LEAVES);
        assertTrue(breakWith(Material.IRON_AXE, trunk).isCancelled());
        for (int[] p : new int[][] {{0, 61, 0}, {0, 62, 0}, {1, 62, 0}, {0, 63, 0}}) {
            assertEquals(Material.AIR, world.getBlockAt(p[0], p[1], p[2]).getType());
        }
        assertEquals(Material.DIRT, ground.getType());
    }

    @Test
    void builderBreaksCubeButNotBedrock() {
        sit("Builder");
        // A dirt item breaks stone at 0,60,0 and clears the diagonal corner -1,59,1, but the
        // bedrock at 1,59,1 survives; bedrock is the only material with negative hardness here.
        Block corner = block(-1, 59, 1, Material.STONE);
        Block bedrock = block(1, 59, 1, Material.BEDROCK);
        breakWith(Material.DIRT, block(0, 60, 0, Material.STONE));
        assertEquals(Material.AIR, corner.getType());
        assertEquals(Material.BEDROCK, bedrock.getType());
        assertEquals(Material.AIR, world.getBlockAt(0, 60, 0).getType());
    }

    @Test
    void farmerGrowsCropsAndBreedsMore() {
        sit("Farmer");
        Block wheat = block(0, 60, 0, Material.WHEAT);
        // New wheat starts at age 0. The first break is cancelled and grows the crop to 7 instead,
        // and a second break of the grown crop goes through.
        assertTrue(breakWith(Material.DIRT, wheat).isCancelled());
        assertEquals(Material.WHEAT, wheat.getType());
        assertEquals(7, ((Ageable) wheat.getState().getBlockData()).getAge());
        assertFalse(breakWith(Material.DIRT, wheat).isCancelled());

        Entity baby = world.spawnEntity(new Location(world, 5, 60, 5), EntityType.COW);
        call(new EntityBreedEvent(baby, player));
        // A range of 0 counts only entities at the baby's exact spot, and two cows there show that
        // one extra cow was spawned beside the bred one.
        assertEquals(2, world.getNearbyEntities(baby.getLocation(), 0, 0, 0).stream().filter(e -> e.getType() == EntityType.COW).count());
    }

    @Test
    void warriorHitsHarderAndReapsSouls() {
        sit("Warrior");
        // 10 damage becomes 12.5, a factor of 1.25. A mob killed by the player then drops a
        // diamond named Chair Soul and gives the player absorption.
        assertEquals(12.5, call(new EntityDamageByEntityEvent(player, 10)).getDamage());
        Entity mob = world.spawnEntity(new Location(world, 5, 60, 5), EntityType.COW);
        mob.setKiller(player);
        ItemStack soul = call(new EntityDeathEvent(mob, new ArrayList<>(), 0)).getDrops().get(0);
        assertEquals(Material.DIAMOND, soul.getType());
        assertEquals("Chair Soul", ChatColor.stripColor(soul.getItemMeta().getDisplayName()));
        assertTrue(player.hasPotionEffect(PotionEffectType.ABSORPTION));
    }

    @Test
    void merchantEnchanterAndHealerBonuses() {
        Entity mob = world.spawnEntity(new Location(world, 5, 60, 5), EntityType.COW);
        mob.setKiller(player);
        sit("Merchant");
        List<ItemStack> drops = new ArrayList<>(List.of(new ItemStack(Material.DIAMOND), new ItemStack(Material.DIRT)));
        call(new EntityDeathEvent(mob, drops, 0));
        // The two drops are appended again in the same order, doubling the list; sneaking then
        // ends the Merchant ability, since sitting while one is active is refused.
        assertEquals(List.of(Material.DIAMOND, Material.DIRT, Material.DIAMOND, Material.DIRT), drops.stream().map(ItemStack::getType).toList());
        call(new PlayerToggleSneakEvent(player, true));

        sit("Enchanter");
        // With the Enchanter active, 5 base experience comes out as 8.
        assertEquals(8, call(new EntityDeathEvent(mob, new ArrayList<>(), 5)).getDroppedExp());
        call(new PlayerToggleSneakEvent(player, true));

        sit("Healer");
        player.setHealth(10);
        // A golden apple adds 3 health, 10 to 13. From 19, the result stops at the maximum of 20.
        call(new PlayerItemConsumeEvent(player, new ItemStack(Material.GOLDEN_APPLE)));
        assertEquals(13, player.getHealth());
        player.setHealth(19);
        call(new PlayerItemConsumeEvent(player, new ItemStack(Material.GOLDEN_APPLE)));
        assertEquals(20, player.getHealth());
    }

    @Test
    void chairItemCannotBeDropped() {
        // The item comes straight from createChairItem, so any chair item is refused, not only one
        // given by /chair get; an ordinary diamond drops normally.
        Item chair = world.dropItemNaturally(player.getLocation(), ChairCommand.createChairItem("miner"));
        assertTrue(call(new PlayerDropItemEvent(player, chair)).isCancelled());
        assertEquals("\u2717 You cannot drop a chair.", last(player.messages));
        Item other = world.dropItemNaturally(player.getLocation(), new ItemStack(Material.DIAMOND));
        assertFalse(call(new PlayerDropItemEvent(player, other)).isCancelled());
    }

    @Test
    void abilitiesNeedTheirOwnChair() {
        Block stone = block(0, 60, 0, Material.STONE);
        // Without a chair, and with the Farmer chair, the break is not cancelled and the stone
        // stays, since only the listeners change blocks here. Damage also stays at 10, so each
        // bonus needs its own chair.
        assertFalse(breakWith(Material.DIAMOND_PICKAXE, stone).isCancelled());
        sit("Farmer");
        assertFalse(breakWith(Material.DIAMOND_PICKAXE, stone).isCancelled());
        assertEquals(Material.STONE, stone.getType());
        assertEquals(10, call(new EntityDamageByEntityEvent(player, 10)).getDamage());
    }
}
