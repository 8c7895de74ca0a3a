package fr.beltebex.sohransmp.events;

import fr.beltebex.sohransmp.SohranSMP;
import fr.beltebex.sohransmp.disguiseutils.SkinUtil;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Right-clicking with a named player head turns the holder into the name shown on that head.
 */
public class HeadEvent implements Listener {
    //All event to trigger disguise action
    @EventHandler
    public void onInteractWithHead(PlayerInteractEvent e) {
        //Check if head
        if(e.getItem() != null && e.getItem().getType() == Material.PLAYER_HEAD && (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)) {
            //Get var
            Player p = e.getPlayer();
            ItemStack head = e.getItem();
            SkullMeta headMeta = (SkullMeta) head.getItemMeta();

            if(headMeta != null && headMeta.hasDisplayName()) {

                // Cancelled before anything else so the head is not placed as a block.
                e.setCancelled(true);

                //Get name tag that's define who the player will disguise as
                String playerName = headMeta.getDisplayName();

                // The head is consumed before disguising, from whichever hand used it.
                head.setAmount(head.getAmount() - 1);
                //Disguise player
                SkinUtil.disguisePlayer(p, playerName);

                //Send message to player
                p.sendMessage(SohranSMP.format("&aTu es maintenant déguisé en " + playerName));

                //Add instructio for undisguise
                TextComponent message = new TextComponent(SohranSMP.format("&e&l[CLIQUE ICI]&r &bPour Retirer ton déguisement ou fais la commande /undisguise"));
                // Clicking the message runs /undisguise for the player.
                message.setClickEvent( new ClickEvent( ClickEvent.Action.RUN_COMMAND, "/undisguise"));
                message.setHoverEvent( new HoverEvent( HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("Retirer son déguisement").color(ChatColor.YELLOW).create()));
                p.spigot().sendMessage(message);
            } else {
                p.sendMessage(SohranSMP.format("&cCette tête n'est pas valide"));
            }
        }
    }
}
