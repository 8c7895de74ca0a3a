package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the Spigot API's BukkitRunnable (no Minecraft server can be had here): a task run on the server's ticks. */
public abstract class BukkitRunnable implements Runnable {

    private long nextRun = -1;
    private long period;
    private boolean cancelled;

    public void runTaskLater(JavaPlugin plugin, long delay) {
        schedule(plugin, delay, 0);
    }

    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        schedule(plugin, delay, period);
    }

    /** Stops the later runs; a run in progress finishes. */
    public void cancel() {
        cancelled = true;
    }

    private void schedule(JavaPlugin plugin, long delay, long period) {
        if (nextRun >= 0) {
            throw new IllegalStateException("Already scheduled");
        }
        this.period = period;
        nextRun = plugin.getServer().getCurrentTick() + Math.max(delay, 1);
        plugin.getServer().tasks.add(this);
    }

    /** Runs the task when it is due at this tick; false once it will run no more. */
    public boolean tick(long currentTick) {
        if (!cancelled && currentTick >= nextRun) {
            run();
            nextRun = currentTick + period;
            // A period of zero or less runs once here, while Spigot repeats a zero-period timer
            // every tick.
            cancelled |= period <= 0;
        }
        return !cancelled;
    }
}
