package fr.beltebex.sohransmp.utils;

import fr.beltebex.sohransmp.SohranSMP;

import org.bukkit.World;
import org.bukkit.scheduler.BukkitRunnable;

public class Nightfall {

    private final World world;
    private final int timeIncrement; // Incrément de temps à chaque exécution
    private final int nightTime = 14000; // Heure de la nuit en Minecraft

    public Nightfall(World world, int timeIncrement) {
        this.world = world;
        this.timeIncrement = timeIncrement;
    }

    /**
     * Steps the world clock by timeIncrement every 2 ticks from the current time until it
     * passes 14000; if the time is already above 14000 the first run cancels without changing
     * anything.
     */
    public void startTransition() {
        new BukkitRunnable() {
            // Captured once when the task is created, so changes made to the world time by others
            // during the transition are overwritten on the next run.
            long time = world.getTime();

            @Override
            public void run() {
                if (time > nightTime) {
                    cancel(); // Arrête la tâche lorsque la nuit est atteinte
                } else {
                    world.setTime(time); // Progresse lentement vers la nuit
                    time += timeIncrement; // Ajuste l'incrément du temps
                }
            }
        }.runTaskTimer(SohranSMP.plugin, 0, 2); // Exécute toutes les 2 ticks
    }
}
