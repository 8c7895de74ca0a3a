package fr.beltebex.sohransmp.events;

import fr.beltebex.sohransmp.SohranSMP;
import fr.beltebex.sohransmp.disguiseutils.SkinUtil;

import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.potion.PotionEffectType;

import xyz.haoshoku.nick.api.NickAPI;

/**
 * On death, ends a pact that raised max health or, if the player has weakness, spares their head.
 */
public class PlayerLoosePacteEvent implements Listener {

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        Player p  = event.getEntity();
        boolean doesDrop = true;

        // Max health above 25 marks an active pact; base value 20 restores the vanilla amount.
        if(p.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue() > 25) {

            //If has more than 25 max health
            p.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(20);
            //Restore normal lvl of health
            event.getDrops().add(SkinUtil.createHead(NickAPI.getOriginalName(event.getEntity())));
            // Two heads are added here and a third below when doesDrop stays true, so a lost pact
            // drops three heads.
            event.getDrops().add(SkinUtil.createHead(NickAPI.getOriginalName(event.getEntity())));
            p.sendMessage(SohranSMP.format("&cTu as perdu les effets de ton pacte, si tu es capable de mourir avec ce don, alors peut être que tu n'es pas &4&lméritant de ce pouvoir"));
        } else
        if(p.hasPotionEffect(PotionEffectType.WEAKNESS)) {
            //Spécific case if player had bet his head before dying
            doesDrop = false;
            p.sendMessage(SohranSMP.format("&cGrâce à notre accord, tu gardes ta tête cette fois ci, tiens, reprend ta Force passée et va te &lVenger&r&c."));
        }

        // Weakness is only checked when no pact was active, so a pact holder always drops heads.
        if(doesDrop) {
            //Reset player to it's original skin and drop head
            SkinUtil.resetPlayer(event.getEntity());
            // The reset is recorded as /undisguise records it, so the disguise isn't put back on
            // the next join.
            SohranSMP.PLAYERS_SKIN.set(NickAPI.getOriginalName(p), NickAPI.getOriginalName(p));
            SohranSMP.plugin.saveConfig();
            // Original name is read after the reset, so the head shows the real account.
            event.getDrops().add(SkinUtil.createHead(NickAPI.getOriginalName(event.getEntity())));
        }
    }

}
