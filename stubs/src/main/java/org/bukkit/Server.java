// Stand-in for the Minecraft server (not rebuilt): loads the plug-in, runs its commands, holds the players and one world.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final List<String> consoleMessages = new ArrayList<>();
    /**
     * Console text is only collected in consoleMessages, whereas Bukkit's console sender also
     * writes it to the server log.
     */
    private final CommandSender console = consoleMessages::add;
    private final World world = new World();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Command> commands = new HashMap<>();

    /** Loads the plug-in jar named by the argument, joins one player and runs each line read as a command that player types. */
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.loadPlugin(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
        Player player = server.join();
        System.out.println("A player joined; type a command such as /chair get");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            server.dispatchCommand(player, line);
            player.messages.forEach(m -> System.out.println(ChatColor.stripColor(m)));
            player.actionBar.forEach(m -> System.out.println(ChatColor.stripColor(m)));
            player.messages.clear();
            player.actionBar.clear();
        }
    }

    /** Reads plugin.yml, declares its commands, creates its main class and enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        ((Map<String, ?>) description.getOrDefault("commands", Map.of())).keySet().forEach(name -> commands.put(name, new Command()));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.enable(this);
        return plugin;
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public Player join() {
        Player player = new Player(new Location(world, 0.5, 64, 0.5));
        world.getEntities().add(player);
        return player;
    }

    /**
     * The player is only removed from the world list, which makes isOnline false; no
     * PlayerQuitEvent is fired, unlike Bukkit, where a player leaving fires one.
     */
    public void quit(Player player) {
        world.getEntities().remove(player);
    }

    public Player getPlayer(UUID id) {
        for (Entity e : world.getEntities()) {
            if (e instanceof Player p && p.getUniqueId().equals(id)) return p;
        }
        return null;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public World getWorld() {
        return world;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }
}
