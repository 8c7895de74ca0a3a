/*
 * Builds a written book with two pages, each describing a pact and ending in a bold "[Accepter le
 * Pacte]" line. Clicking it runs "/pactaccept 1" or "/pactaccept 2" as the reader. The page texts,
 * author, title and display name all pass through SohranSMP.format. getItemName builds a new book
 * only to read its display name, so it always matches what BuildItem sets.
 */
package fr.beltebex.sohransmp.utils.item;

import fr.beltebex.sohransmp.SohranSMP;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;

public class PacteItem {

    public static ItemStack BuildItem (){
        ItemStack item = new ItemStack(Material.WRITTEN_BOOK, 1);
        // The cast holds because the stack is a WRITTEN_BOOK, whose meta is a BookMeta.
        BookMeta meta = (BookMeta) item.getItemMeta();

        // Textes des deux pages
        TextComponent page1 = new TextComponent(SohranSMP.format("&l&4Pacte Ensanglanté\n\n&r&cCe pacte te permet d'augmenter ta vie de &4&l5&r&c coeurs t'est proposé, mais ta prochaine mort te coutera 3 têtes...\n&4&lVas-tu l'accepter ?\n\n&r"));
        TextComponent page2 = new TextComponent(SohranSMP.format("&l&8Pacte Oublié\n\n&r&7Ce pacte te permet de ne &8&lpas laisser de tête &r&7derrière toi à ta mort, cependant durant le restant de cette vie tu seras plus faible\n&8&lVas-tu l'accepter ?\n\n&r"));

        TextComponent page1Accept = new TextComponent("[Accepter le Pacte]");
        page1Accept.setColor(ChatColor.RED);
        page1Accept.setBold(true);
        page1Accept.setHoverEvent(new HoverEvent(
                HoverEvent.Action.SHOW_TEXT,
                new ComponentBuilder(ChatColor.DARK_PURPLE + "Clique pour accepter ce pacte").create()
        ));
        // RUN_COMMAND makes the client send this command as the clicking player; the number picks
        // the first pact.
        page1Accept.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/pactaccept 1"));

        // Appending the button as an extra keeps it on the same page, right after the pact text.
        page1.addExtra(page1Accept);

        TextComponent page2Accept = new TextComponent("[Accepter le Pacte]");
        page2Accept.setColor(ChatColor.DARK_GRAY);
        page2Accept.setBold(true);
        page2Accept.setHoverEvent(new HoverEvent(
                HoverEvent.Action.SHOW_TEXT,
                new ComponentBuilder(ChatColor.DARK_PURPLE + "Clique pour accepter ce pacte").create()
        ));
        // Same button, but the number 2 selects the second pact.
        page2Accept.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/pactaccept 2"));

        page2.addExtra(page2Accept);

        // addPage takes one component array per page, so each one-element array becomes a single
        // page, and the order of the addPage calls sets the page order.
        BaseComponent[] text1 = {page1};
        BaseComponent[] text2 = {page2};

        meta.setAuthor(SohranSMP.format("&cLucifer"));
        meta.setTitle(SohranSMP.format("&4Pacte Démonique"));
        meta.spigot().addPage(text1);
        meta.spigot().addPage(text2);
        meta.setDisplayName(SohranSMP.format("&4Pacte Démonique"));

        item.setItemMeta(meta);

        return item;
    }

    public static String getItemName() {
        return BuildItem().getItemMeta().getDisplayName();
    }
}
