/*
 * Applies and removes a name-and-skin disguise on a player through NickAPI, and builds the
 * player-head items that other listeners hand back to disguisePlayer. disguisePlayer strips colour
 * codes, sets the display name and NickAPI's nick, skin, profile name and id from the same plain
 * name, then refreshes. resetPlayer clears those NickAPI values and restores the display name from
 * NickAPI's original name. createHead names a head after its owner, and that display name later
 * becomes the disguise name.
 */
package fr.beltebex.sohransmp.disguiseutils;

import fr.beltebex.sohransmp.SohranSMP;

import java.util.Collections;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.scheduler.BukkitRunnable;

import xyz.haoshoku.nick.api.NickAPI;

public class SkinUtil {

    //Disguise a player
    public static void disguisePlayer(Player p, String sname) {
        // Colour codes are removed so a head's coloured display name, such as a yellow "Steve",
        // becomes the plain "Steve" used by every setter below.
        String name = ChatColor.stripColor(sname);

        p.setDisplayName(name);
        NickAPI.nick(p, name);
        NickAPI.setSkin(p, name);
        NickAPI.setGameProfileName(p, name);
        NickAPI.setUniqueId(p, name);

        // Refresh runs once, after all four setters, so it covers nick, skin, profile name and id
        // together.
        NickAPI.refreshPlayer(p);

        //Give one exp point a few ticks after the refresh
        new BukkitRunnable() {
            public void run() {
                p.giveExp(1);
            }
        }.runTaskLater(SohranSMP.plugin, 5);

    }

    //Reset player to vanilla state
    public static void resetPlayer(Player p) {

        NickAPI.resetNick(p);
        NickAPI.resetSkin(p);
        NickAPI.resetGameProfileName(p);
        NickAPI.resetUniqueId(p);
        NickAPI.refreshPlayer(p);

        // Setting the display name back to the original name means DisguiseKeeper's quit check
        // sees no difference and does not save the player as disguised.
        p.setDisplayName(NickAPI.getOriginalName(p));

        //Give one exp point a few ticks after the refresh
        new BukkitRunnable() {
            public void run() {
                p.giveExp(1);
            }
        }.runTaskLater(SohranSMP.plugin, 5);
    }

    //Create a head with name configured
    public static ItemStack createHead(String ownerName)  {
        ItemStack skull = new ItemStack(Material.PLAYER_HEAD, 1, (short) 3);
        SkullMeta headMeta = (SkullMeta) skull.getItemMeta();
        OfflinePlayer pa = Bukkit.getOfflinePlayer(ownerName);
        if(headMeta != null) {
            // Without item meta or a profile, an unnamed head is returned; HeadEvent rejects it as
            // invalid because it has no display name.
            if(pa.getPlayerProfile() != null) {
                headMeta.setOwnerProfile(pa.getPlayerProfile());
                headMeta.setDisplayName(SohranSMP.format("&e" + ownerName));
                headMeta.setLore(Collections.singletonList(SohranSMP.format("&8Fais &lClick-Droit&r&8 avec cette tête pour te déguiser en le joueur qu'elle représente")));
                skull.setItemMeta(headMeta);
                return skull;
            }
        }
        return skull;
    }

}
