// Stand-in for the Bukkit API (the Minecraft server is not rebuilt): a scheduled task, counted down in ticks.
package org.bukkit.scheduler;

public class BukkitTask {
    final Runnable task;
    final long period;
    long wait;
    private boolean cancelled;

    BukkitTask(Runnable task, long delay, long period) {
        this.task = task;
        this.wait = delay;
        this.period = period;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
