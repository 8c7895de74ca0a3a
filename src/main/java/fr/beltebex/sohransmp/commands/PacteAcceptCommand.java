/*
 * Player command that accepts a pact while holding the pact item. The item in the main hand must
 * have a display name equal, ignoring case, to PacteItem.getItemName(). The first argument then
 * picks the pact: "1" consumes the item and sets base max health to 30, and "2" consumes it and
 * gives endless Weakness. Both close the inventory and draw two particle spheres one block above
 * the player's feet.
 */
package fr.beltebex.sohransmp.commands;

import fr.beltebex.sohransmp.SohranSMP;
import fr.beltebex.sohransmp.utils.GeometryUtils;
import fr.beltebex.sohransmp.utils.PacteUtils;
import fr.beltebex.sohransmp.utils.item.PacteItem;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PacteAcceptCommand implements CommandExecutor {
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player) {
            Player p = (Player)sender;
            // An empty hand gives an AIR stack with no item meta, so it fails the next check and
            // gets the "Bien essayé" reply.
            if(p.getInventory().getItemInMainHand() != null) {
                ItemStack itemInHand = p.getInventory().getItemInMainHand();
                    if(itemInHand.getItemMeta() != null && itemInHand.getItemMeta().getDisplayName().equalsIgnoreCase(PacteItem.getItemName())) {
                        // With no argument, or an unknown one, the item is not removed, so the
                        // player can retry.
                        if(args.length > 0) {
                            String arg1 = args[0];
                            if(arg1.equals("1")) {
                                // The item is removed only once the pact number is known to be
                                // valid.
                                PacteUtils.removeItemFromMainHand(p);
                                p.closeInventory();
                                p.sendMessage(SohranSMP.format("&cTu as accepté le pacte, voici ton dû, &l5&r&c coeurs supplémentaires, enfin, &4&ljusqu'à ta prochaine mort."));
                                // 30 health points is 15 hearts, which is 5 more than the default
                                // 20 points (10 hearts), as the message says.
                                p.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(30);
                                GeometryUtils.drawParticleSphere(editY(p.getLocation(),1), 1, 720,2 ,Particle.SOUL_FIRE_FLAME);
                                GeometryUtils.drawParticleSphere(editY(p.getLocation(),1), 1.2 ,180,1 ,Particle.DRIPPING_DRIPSTONE_LAVA);
                            } else if (arg1.equals("2")) {
                                PacteUtils.removeItemFromMainHand(p);
                                p.closeInventory();
                                p.sendMessage(SohranSMP.format("&cTu as accepté le pacte, voici ton dû, jusqu'à ta prochaine mort tu seras faible, mais lors de celle ci, &8&lta tête, tu garderas."));
                                // A duration of -1 makes the effect infinite, and amplifier 1 is
                                // level II. Ambient is false and particles are shown.
                                p.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS,-1,1, false,true));
                                GeometryUtils.drawParticleSphere(editY(p.getLocation(),1), 1,720,3 , Particle.ASH);
                                GeometryUtils.drawParticleSphere(editY(p.getLocation(),1), 1.2 ,180,1 ,Particle.DRIPPING_DRIPSTONE_LAVA);
                            } else {
                                p.sendMessage(SohranSMP.format("&cCe pacte n'existe pas"));
                            }
                        } else {
                            p.sendMessage(SohranSMP.format("&cMauvais Arguments"));
                        }
                    }  else {
                        p.sendMessage(SohranSMP.format("&cBien essayé, mais non"));
                    }
            } else {
                p.sendMessage(SohranSMP.format("&cBien essayé, mais non"));
            }
        }
        return true;
    }

    /**
     * Builds a new Location, so the player's own location object is left unchanged. The copy drops
     * yaw and pitch, which the particle spheres don't use.
     */
    public Location editY(Location loc, int add) {
        return new Location(loc.getWorld(), loc.getX(), loc.getY() + add, loc.getZ());
    }
}
