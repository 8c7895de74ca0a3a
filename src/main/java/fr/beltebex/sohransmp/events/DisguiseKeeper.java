/*
 * Keeps a player's disguise across sessions through PLAYERS_SKIN, keyed by the real name. On quit,
 * a nicked player whose display name differs from the original name has that display name stored
 * and the config saved. On join, a stored name that differs from the current display name is
 * re-applied through SkinUtil.disguisePlayer, and the join message is sent under the disguise
 * name.
 */
package fr.beltebex.sohransmp.events;

import fr.beltebex.sohransmp.SohranSMP;
import fr.beltebex.sohransmp.disguiseutils.SkinUtil;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import xyz.haoshoku.nick.api.NickAPI;

public class DisguiseKeeper implements Listener {
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        String name = e.getPlayer().getName();
        if (SohranSMP.PLAYERS_SKIN.contains(name)) {
            // Example: player "Steve" with stored "Alex" is disguised again; a stored "Steve", as
            // written after a reset, leaves him undisguised.
            if (!e.getPlayer().getDisplayName().equals(SohranSMP.PLAYERS_SKIN.get(name))) {
                System.out.println("disguised");

                // The stored value is converted to a String before it is used in the message and
                // the disguise.
                String disguiseName = String.valueOf(SohranSMP.PLAYERS_SKIN.get(name));
                e.setJoinMessage(SohranSMP.format("&e" + disguiseName + " joined the game"));

                SkinUtil.disguisePlayer(e.getPlayer(), disguiseName);
            } else {
                System.out.println("Not disguised");
            }
        } else {
            System.out.println("Not disguised");
        }
    }

    @EventHandler
    public void onPlayerLeave(PlayerQuitEvent e) {
        if (NickAPI.isNicked(e.getPlayer())) {
            // Only a display name that differs from the original name is saved. Un-nicked players
            // skip this step, so any earlier entry stays unchanged.
            if (!e.getPlayer().getDisplayName().equals(NickAPI.getOriginalName(e.getPlayer()))) {
                SohranSMP.PLAYERS_SKIN.set(NickAPI.getOriginalName(e.getPlayer()), e.getPlayer().getDisplayName());
                // The config file is written on every qualifying quit, so the entry survives a
                // restart.
                SohranSMP.plugin.saveConfig();
                System.out.println("disguise saved");
            }
        } else {
            System.out.println("disguise unsaved");
        }
    }
}
