/*
 * Plays a timed particle-and-sound ceremony around nine armor stands and ends it by dropping a
 * pact item. startTask finds a center stand near the player and eight compass stands around it,
 * then schedules run every 5 ticks. Each run advances a shared count by 0.25 and calls every stage
 * method. Each stage checks count itself and, once its threshold is passed, redraws its shape on
 * every later run, so the figure builds up stage by stage. Stage sounds play only on the first run
 * of a stage, and endAnimation cancels the timer once count reaches 27.
 */
package fr.beltebex.sohransmp.pacte;

import fr.beltebex.sohransmp.SohranSMP;
import fr.beltebex.sohransmp.utils.GeometryUtils;
import fr.beltebex.sohransmp.utils.Nightfall;
import fr.beltebex.sohransmp.utils.PacteUtils;
import fr.beltebex.sohransmp.utils.item.PacteItem;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class PacteAnimation extends BukkitRunnable {

    /**
     * Timeline clock in quarter steps; at one run per 5 ticks it gains 1.0 every 20 ticks. Steps
     * of 0.25 are exact in binary, so thresholds such as count < 9.25 match exactly one run.
     */
    double count = 0;

    /**
     * When true, run cancels the timer, but the stage calls below it still run for that frame
     * because run does not return.
     */
    boolean stopped = false;

    /**
     * All stands are filled by startTask before the timer starts, so the stage methods assume none
     * of them is null.
     */
    ArmorStand centerStand;
    ArmorStand northStand;
    ArmorStand southStand;
    ArmorStand eastStand;
    ArmorStand westStand;
    ArmorStand northEastStand;
    ArmorStand northWestStand;
    ArmorStand southEastStand;
    ArmorStand southWestStand;
    /**
     * The two orbit angles, in radians, start 1 radian apart and both move 1 degree per run, so
     * the two flames keep that gap as they circle.
     */
    double angle1 = 1;
    double angle2 = 2;


    /**
     * Player who started the ceremony; endAnimation clears this player's armor heads.
     */
    Player player = null;


    /**
     * Called by the scheduler every 5 ticks; each stage method decides for itself, from count,
     * whether it draws anything yet.
     */
    public void run(){

        if(stopped){
            stopTask();
        }


        // Stages are called in the same order every run, and earlier stages keep drawing after
        // later ones start, which layers the shapes.
        createLinesBindsLateral(count, 1.8);
        createCirclesOnSides(count, 1.8);
        createBigCirclesAroundCenter(count, 1.8);
        createLinesBindsToUp(count,10, 1.8);

        createOrbitingParticlesAroundCenter1(count, 5);
        createOrbitingParticlesAroundCenter2(count, 5);
        createOpositeSimilarStructure(count, 10);
        createLightninginMiddle(count,10);
        createSphereinMiddle(count,7);
        // endAnimation is called last, so the final frame still draws every other stage before the
        // task is cancelled.
        endAnimation(count,9);


        // Increment after drawing: the first run sees count 0, and endAnimation first fires on the
        // 109th run, when count is 27.
        count += 0.25;

    }



    /**
     * Needs a center stand near p and all eight direction stands around it; otherwise it only
     * messages the player, and the timer is never scheduled.
     */
    public void startTask(Player p){
        player = p;
        centerStand = PacteUtils.getNearestCenterStand(p);

        // A null center means no pact site was found near the player, handled by the else branch.
        if(centerStand != null){
            northStand = PacteUtils.getNearestStandWithData(centerStand, "north");
            southStand = PacteUtils.getNearestStandWithData(centerStand, "south");
            eastStand = PacteUtils.getNearestStandWithData(centerStand, "east");
            westStand = PacteUtils.getNearestStandWithData(centerStand, "west");
            northEastStand = PacteUtils.getNearestStandWithData(centerStand, "northeast");
            northWestStand = PacteUtils.getNearestStandWithData(centerStand, "northwest");
            southEastStand = PacteUtils.getNearestStandWithData(centerStand, "southeast");
            southWestStand = PacteUtils.getNearestStandWithData(centerStand, "southwest");


            // One missing direction stand aborts before anything is scheduled, because every stage
            // method reads all eight stands.
            if(northStand == null||
                southStand == null||
                 eastStand == null||
                 westStand == null||
                 northEastStand == null||
                 northWestStand == null||
                 southEastStand == null||
                 southWestStand == null){

                SohranSMP.plugin.getLogger().severe("one of the stand is null please reset and recreate pacte setup");
                p.sendMessage(SohranSMP.format("&cTu es trop loin du lieu de pacte"));
                return;
            }



            centerStand.getWorld().playSound(centerStand.getLocation(), Sound.ITEM_GOAT_HORN_SOUND_3, 3, 0.7f);


            // Zero delay and a 5 tick period: the first frame runs on the next tick and count then
            // steps 0.25 per run.
            runTaskTimer(SohranSMP.plugin, 0,5L);

            // Night transition and clearing the storm run once, at start, alongside the first
            // frame.
            new Nightfall(centerStand.getWorld(),250).startTransition();
            centerStand.getWorld().setStorm(false);

        }
        else{
            p.sendMessage(SohranSMP.format("&cTu es trop loin du lieu de pacte"));
        }

    }


    /**
     * Cancels future runs only; code after the call in the current run still executes.
     */
    public void stopTask(){
        cancel();
    }




    /**
     * Draws the outer octagon one edge at a time: the edge from north to northeast at count 0,
     * then one more edge clockwise every 1.0 of count, up to northwest to north at 7. Each edge
     * plays a bass note on its first frame, and the closing edge plays an anvil sound.
     */
    public void createLinesBindsLateral(double count, double height){

        if(count>=0){
            GeometryUtils.drawParticleLine(editY(northStand.getLocation(), height),
            editY(northEastStand.getLocation(), height));
            // True only on the single run where count equals this stage's threshold, because count
            // moves in exact 0.25 steps.
            if(count < 0.25){
                centerStand.getWorld().playSound(centerStand.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 3, 0.9f);
            }
        }

        if(count>=1){
            GeometryUtils.drawParticleLine(
                    editY(northEastStand.getLocation(), height),
                    editY(eastStand.getLocation(), height));
            if(count < 1.25){
                centerStand.getWorld().playSound(centerStand.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 3, 0.9f);
            }
        }

        if(count>=2){
            GeometryUtils.drawParticleLine(editY(eastStand.getLocation(), height),
                    editY(southEastStand.getLocation(), height));
            if(count < 2.25){
                centerStand.getWorld().playSound(centerStand.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 3, 0.9f);
            }
        }
        if(count>=3){
            GeometryUtils.drawParticleLine(editY(southEastStand.getLocation(), height),
                    editY(southStand.getLocation(), height));
            if(count < 3.25){
                centerStand.getWorld().playSound(centerStand.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 3, 0.9f);
            }
        }
        if(count>=4){
            GeometryUtils.drawParticleLine(editY(southStand.getLocation(), height),
                    editY(southWestStand.getLocation(), height));
            if(count < 4.25){
                centerStand.getWorld().playSound(centerStand.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 3, 0.9f);
            }
        }
        if(count>=5){
            GeometryUtils.drawParticleLine(editY(southWestStand.getLocation(), height),
                    editY(westStand.getLocation(), height));
            if(count < 5.25){
                centerStand.getWorld().playSound(centerStand.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 3, 0.9f);
            }
        }

        if(count>=6){
            GeometryUtils.drawParticleLine(editY(westStand.getLocation(), height),
                    editY(northWestStand.getLocation(), height));
            if(count < 6.25){
                centerStand.getWorld().playSound(centerStand.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 3, 0.9f);
            }
        }
        // The last edge closes the loop back to north and uses a different sound to mark
        // completion.
        if(count>=7){
            GeometryUtils.drawParticleLine(editY(northWestStand.getLocation(), height),
                    editY(northStand.getLocation(), height));
            if(count<7.25){
                centerStand.getWorld().playSound(centerStand.getLocation(), Sound.BLOCK_ANVIL_USE, 2, 0.5f);

            }

        }
    }

    /**
     * From count 9, draws a vertical line at each of the eight stands, from minHeight up to height
     * above the stand's base. With the values passed from run, that is 1.8 to 10 blocks up.
     */
    public void createLinesBindsToUp(double count, int height, double minHeight){
        if(count>=9){
            GeometryUtils.drawParticleLine(
                    editY(northStand.getLocation(), minHeight),
                    new Location(northStand.getWorld(), northStand.getLocation().getX(), northStand.getLocation().getY() + height, northStand.getLocation().getZ())
            );
            GeometryUtils.drawParticleLine(
                    editY(southStand.getLocation(), minHeight),
                    new Location(southStand.getWorld(), southStand.getLocation().getX(), southStand.getLocation().getY()+height, southStand.getLocation().getZ())
            );
            GeometryUtils.drawParticleLine(
                    editY(eastStand.getLocation(), minHeight),
                    new Location(eastStand.getWorld(), eastStand.getLocation().getX(), eastStand.getLocation().getY()+height, eastStand.getLocation().getZ())
            );
            GeometryUtils.drawParticleLine(
                    editY(westStand.getLocation(), minHeight),
                    new Location(westStand.getWorld(), westStand.getLocation().getX(), westStand.getLocation().getY()+height, westStand.getLocation().getZ())
            );
            GeometryUtils.drawParticleLine(
                    editY(northEastStand.getLocation(), minHeight),
                    new Location(northEastStand.getWorld(), northEastStand.getLocation().getX(), northEastStand.getLocation().getY()+height, northEastStand.getLocation().getZ())
            );
            GeometryUtils.drawParticleLine(
                    editY(northWestStand.getLocation(), minHeight),
                    new Location(northWestStand.getWorld(), northWestStand.getLocation().getX(), northWestStand.getLocation().getY()+height, northWestStand.getLocation().getZ())
            );
            GeometryUtils.drawParticleLine(
                    editY(southEastStand.getLocation(), minHeight),
                    new Location(southEastStand.getWorld(), southEastStand.getLocation().getX(), southEastStand.getLocation().getY()+height, southEastStand.getLocation().getZ())
            );
            GeometryUtils.drawParticleLine(
                    editY(southWestStand.getLocation(), minHeight),
                    new Location(southWestStand.getWorld(), southWestStand.getLocation().getX(), southWestStand.getLocation().getY()+height, southWestStand.getLocation().getZ())
            );
            if(count<9.25){
                centerStand.getWorld().playSound(centerStand.getLocation(), Sound.BLOCK_BEACON_ACTIVATE, 3, 0.75f);
            }
        }
    }
    /**
     * Adds a circle at each stand in the same clockwise order as the edges, one every 0.5 of
     * count, that is every 2 runs, from north at 9.5 to northwest at 13. Each circle plays its
     * sound on its first frame.
     */
    public void createCirclesOnSides(double count, double height){
        if(count>=9.50){
            GeometryUtils.drawParticleCircle(editY(northStand.getLocation(),height), 1.5,50,5);
            if(count < 9.75){
                centerStand.getWorld().playSound(centerStand.getLocation(), Sound.BLOCK_END_PORTAL_FRAME_FILL, 3, 0.4f);
            }
        }
        if(count>=10){
            GeometryUtils.drawParticleCircle(editY(northEastStand.getLocation(),height), 1.5,50,5);
            if(count < 10.25){
                centerStand.getWorld().playSound(centerStand.getLocation(), Sound.BLOCK_END_PORTAL_FRAME_FILL, 3, 0.4f);
            }
        }
        if(count>=10.50){
            GeometryUtils.drawParticleCircle(editY(eastStand.getLocation(),height), 1.5,50,5);
            if(count < 10.75){
                centerStand.getWorld().playSound(centerStand.getLocation(), Sound.BLOCK_END_PORTAL_FRAME_FILL, 3, 0.4f);
            }
        }
        if(count>=11){
            GeometryUtils.drawParticleCircle(editY(southEastStand.getLocation(),height), 1.5,50,5);
            if(count < 11.25){
                centerStand.getWorld().playSound(centerStand.getLocation(), Sound.BLOCK_END_PORTAL_FRAME_FILL, 3, 0.4f);
            }
        }
        if(count>=11.50){
            GeometryUtils.drawParticleCircle(editY(southStand.getLocation(),height), 1.5,50,5);
            if(count < 11.75){
                centerStand.getWorld().playSound(centerStand.getLocation(), Sound.BLOCK_END_PORTAL_FRAME_FILL, 3, 0.4f);
            }
        }
        if(count>=12){
            GeometryUtils.drawParticleCircle(editY(southWestStand.getLocation(),height), 1.5,50,5);
            if(count < 12.25){
                centerStand.getWorld().playSound(centerStand.getLocation(), Sound.BLOCK_END_PORTAL_FRAME_FILL, 3, 0.4f);
            }
        }
        if(count>=12.50){
            GeometryUtils.drawParticleCircle(editY(westStand.getLocation(),height), 1.5,50,5);
            if(count < 12.75){
                centerStand.getWorld().playSound(centerStand.getLocation(), Sound.BLOCK_END_PORTAL_FRAME_FILL, 3, 0.4f);
            }
        }
        if(count>=13){
            GeometryUtils.drawParticleCircle(editY(northWestStand.getLocation(),height), 1.5,50,5);
            if(count < 13.25){
                centerStand.getWorld().playSound(centerStand.getLocation(), Sound.BLOCK_END_PORTAL_FRAME_FILL, 3, 0.4f);
            }
        }
    }
    /**
     * From count 14, draws three concentric circles around the center stand at the same height as
     * the octagon.
     */
    public void createBigCirclesAroundCenter(double count, double height){

        if(count>=14){
            GeometryUtils.drawParticleCircle(editY(centerStand.getLocation(),height), 7.5, 180, 5);
            GeometryUtils.drawParticleCircle(editY(centerStand.getLocation(),height), 4.5, 100, 5);
            GeometryUtils.drawParticleCircle(editY(centerStand.getLocation(),height), 4.2, 90, 5);
            if(count < 14.25){
                centerStand.getWorld().playSound(centerStand.getLocation(), Sound.BLOCK_ANVIL_PLACE, 3, 0.5f);
            }
        }

    }
    /**
     * From count 14.5, places one flame 5 blocks up at distance 4 from the center along angle1.
     * The angle then advances 1 degree, so a full orbit takes 360 runs, longer than the ceremony
     * lasts.
     */
    public void createOrbitingParticlesAroundCenter1( double count, double height){
        if(count>=14.5){
            double x = centerStand.getLocation().getX() + 4 * Math.cos(angle1);
            double z = centerStand.getLocation().getZ() + 4 * Math.sin(angle1);
            Location particleLocation = new Location(centerStand.getWorld(), x, centerStand.getLocation().getY()+height, z);
            centerStand.getWorld().spawnParticle(Particle.FLAME, particleLocation, 1);
            // Déplacer la particule
            angle1 += Math.PI / 180; // 1 degré par exécution
            // Keeps the angle within one turn; for example, 6.29 becomes about 0.0068.
            if (angle1 > 2 * Math.PI) {
                angle1 -= 2 * Math.PI; // Revenir à 0 après un cercle complet
            }
        }
    }

    /**
     * Same orbit as the first flame, but started from angle2; this method alone plays the orbit's
     * start sound.
     */
    public void createOrbitingParticlesAroundCenter2(double count, double height){

        if(count>=14.5){
            double x = centerStand.getLocation().getX() + 4 * Math.cos(angle2);
            double z = centerStand.getLocation().getZ() + 4 * Math.sin(angle2);
            Location particleLocation = new Location(centerStand.getWorld(), x, centerStand.getLocation().getY()+height, z);
            centerStand.getWorld().spawnParticle(Particle.FLAME, particleLocation, 1);
            // Déplacer la particule
            angle2 += Math.PI / 180; // 1 degré par exécution
            if (angle2 > 2 * Math.PI) {
                angle2 -= 2 * Math.PI; // Revenir à 0 après un cercle complet
            }
            if(count < 14.75){
                centerStand.getWorld().playSound(centerStand.getLocation(), Sound.AMBIENT_CRIMSON_FOREST_MOOD, 3, 0.5f);
            }
        }
    }
    /**
     * From count 15.5, repeats the center rings, the full octagon and the eight side circles at
     * height 10, the level where the vertical lines end. The side circles pass 3 as their last
     * argument, where the lower copies pass 5.
     */
    public void createOpositeSimilarStructure(double count, int height){

        if(count>=15.50){
            GeometryUtils.drawParticleCircle(editY(centerStand.getLocation(),height), 7.5, 180, 5);
            GeometryUtils.drawParticleCircle(editY(centerStand.getLocation(),height), 4.5, 100, 5);
            GeometryUtils.drawParticleCircle(editY(centerStand.getLocation(),height), 4.2, 90, 5);
            GeometryUtils.drawParticleLine(editY(northStand.getLocation(), height),
                    editY(northEastStand.getLocation(), height));
            GeometryUtils.drawParticleLine(
                    editY(northEastStand.getLocation(), height),
                    editY(eastStand.getLocation(), height));
            GeometryUtils.drawParticleLine(editY(eastStand.getLocation(), height),
                    editY(southEastStand.getLocation(), height));

            GeometryUtils.drawParticleLine(editY(southEastStand.getLocation(), height),
                    editY(southStand.getLocation(), height));

            GeometryUtils.drawParticleLine(editY(southStand.getLocation(), height),
                    editY(southWestStand.getLocation(), height));

            GeometryUtils.drawParticleLine(editY(southWestStand.getLocation(), height),
                    editY(westStand.getLocation(), height));

            GeometryUtils.drawParticleLine(editY(westStand.getLocation(), height),
                    editY(northWestStand.getLocation(), height));

            GeometryUtils.drawParticleLine(editY(northWestStand.getLocation(), height),
                    editY(northStand.getLocation(),height));

            GeometryUtils.drawParticleCircle(editY(northStand.getLocation(),height), 1.5,50,3);
            GeometryUtils.drawParticleCircle(editY(northEastStand.getLocation(),height), 1.5,50,3);
            GeometryUtils.drawParticleCircle(editY(eastStand.getLocation(),height), 1.5,50,3);
            GeometryUtils.drawParticleCircle(editY(southEastStand.getLocation(),height), 1.5,50,3);
            GeometryUtils.drawParticleCircle(editY(southStand.getLocation(),height), 1.5,50,3);
            GeometryUtils.drawParticleCircle(editY(southWestStand.getLocation(),height), 1.5,50,3);
            GeometryUtils.drawParticleCircle(editY(westStand.getLocation(),height), 1.5,50,3);
            GeometryUtils.drawParticleCircle(editY(northWestStand.getLocation(),height), 1.5,50,3);

            if(count < 15.75){
                centerStand.getWorld().playSound(centerStand.getLocation(), Sound.BLOCK_ENCHANTMENT_TABLE_USE, 3, 0.5f);
            }

        }

    }
    /**
     * From count 16, soul particles stay at the top point above the center. Lightning strikes
     * there twice per run only while count is below 17, that is on runs 16, 16.25, 16.5 and 16.75,
     * for eight strikes in all.
     */
    public void createLightninginMiddle(double count, int height){
        if(count>=16){
            centerStand.getWorld().spawnParticle(Particle.SOUL, editY(centerStand.getLocation(), height),3);
            if(count < 17){
                centerStand.getWorld().strikeLightning(editY(centerStand.getLocation(), height));
                centerStand.getWorld().strikeLightning(editY(centerStand.getLocation(), height));
            }
        }
    }
    /**
     * From count 16.75, draws two spheres at the same point above the center: one of colored
     * particles and one of lava drips, each redrawn every run until the end.
     */
    public void createSphereinMiddle(double count, int height){
        if(count>=16.75){
            GeometryUtils.drawParticleSphere(editY(centerStand.getLocation(), height),2, 400, 2,
                    Color.fromRGB(0,252,255));

            GeometryUtils.drawParticleSphere(editY(centerStand.getLocation(), height),2.1,90, 1,
                    Particle.DRIPPING_DRIPSTONE_LAVA);
        }
    }

    /**
     * Final step at count 27: visual-only lightning, an explosion at the center stand's base with
     * fire and block breaking both turned off, and the player's armor heads cleared. The timer is
     * then cancelled while this run finishes: the item drops one block below the top point, a
     * server-wide message goes out, the world time is set and the wither sound plays.
     */
    public void endAnimation(double count, int height){
        if(count >= 27){
            centerStand.getWorld().strikeLightningEffect(editY(centerStand.getLocation(), height));
            centerStand.getWorld().createExplosion(centerStand.getLocation(),10, false, false);
            PacteUtils.setArmorHeads(player, Material.AIR);
            // Cancelling here stops future runs, so this block executes once; the calls after it
            // still run in this frame.
            stopTask();
            centerStand.getWorld().dropItemNaturally(editY(centerStand.getLocation(),height - 1), PacteItem.BuildItem());
            Bukkit.broadcastMessage(SohranSMP.format("&4Le Pacte des têtes a été achevé. CRAIGNEZ SON POUVOIR SI VOUS L'OSEZ !!"));
            centerStand.getWorld().setTime(2000);
            centerStand.getWorld().playSound(centerStand.getLocation(), Sound.ENTITY_WITHER_SPAWN, 3, 0.9f);
        }
    }

    /**
     * Returns a new Location shifted by add on Y, so the stand's location is left unchanged; yaw
     * and pitch are not copied and are 0.
     */
    public Location editY(Location loc, double add){
        return new Location(loc.getWorld(), loc.getX(), loc.getY() + add, loc.getZ());
    }



}
