// Stand-in for the Bukkit API (the Minecraft server is not rebuilt): an event the server calls; it keeps whether a listener cancelled it.
package org.bukkit.event;

public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
