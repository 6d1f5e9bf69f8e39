// Stand-in for the Minecraft server's API; see README.md.
package org.bukkit.scheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private final ScheduledExecutorService tasks = Executors.newSingleThreadScheduledExecutor();

    // A tick is 50 ms, as on a server at 20 ticks a second.
    public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        // Runs on its own thread, not Bukkit's main thread.
        tasks.schedule(task, delay * 50, TimeUnit.MILLISECONDS);
    }

    // Runs the tasks still waiting, then stops.
    public void shutdown() throws InterruptedException {
        tasks.shutdown();
        tasks.awaitTermination(1, TimeUnit.MINUTES);
    }
}
