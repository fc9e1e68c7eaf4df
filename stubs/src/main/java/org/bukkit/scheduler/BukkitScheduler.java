// Stand-in for the Bukkit API (the Minecraft server is not rebuilt): runs tasks when the server advances its ticks, never at once.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();

    public BukkitTask runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        return runTaskTimer(plugin, task, delay, 0);
    }

    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(task, Math.max(1, delay), period);
        tasks.add(scheduled);
        return scheduled;
    }

    /** Advances the server by the given number of ticks. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            for (BukkitTask t : List.copyOf(tasks)) {
                if (t.isCancelled() || --t.wait > 0) continue;
                t.task.run();
                if (t.period > 0) t.wait = t.period;
                else t.cancel();
            }
            tasks.removeIf(BukkitTask::isCancelled);
        }
    }
}
