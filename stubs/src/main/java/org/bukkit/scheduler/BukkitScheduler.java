// Stand-in for the Bukkit server: tasks that run a number of ticks later, on the server's one thread.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final Server server;
    private final TreeMap<Long, List<Runnable>> tasks = new TreeMap<>();
    private long currentTick;

    public BukkitScheduler(Server server) {
        this.server = server;
    }

    public void runTask(JavaPlugin plugin, Runnable task) {
        runTaskLater(plugin, task, 1L);
    }

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        tasks.computeIfAbsent(currentTick + Math.max(1L, delay), tick -> new ArrayList<>()).add(task);
    }

    /** Lets ticks pass until no task is left; a task that throws is reported and the others still run. */
    public void runPendingTasks() {
        while (!tasks.isEmpty()) {
            currentTick = tasks.firstKey();
            for (Runnable task : tasks.remove(currentTick)) {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    server.getOutput().println("A scheduled task generated an exception");
                    e.printStackTrace(server.getOutput());
                }
            }
        }
    }
}
