// Stand-in for the Bukkit API (the Minecraft server is not rebuilt): a class whose event handlers are registered.
package org.bukkit.event;

public interface Listener {
}
