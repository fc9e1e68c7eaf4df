// Stand-in for the Bukkit API (the Minecraft server is not rebuilt): the base of a plug-in's main class, which the server creates and enables.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.Command;

public abstract class JavaPlugin {
    private Server server;

    public final void enable(Server server) {
        this.server = server;
        onEnable();
    }

    public void onEnable() {
    }

    public Server getServer() {
        return server;
    }

    public Command getCommand(String name) {
        return server.getPluginCommand(name);
    }
}
