package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

/** Stand-in for the Spigot API's BookMeta (no Minecraft server can be had here): author, title and pages kept as JSON text. */
public class BookMeta extends ItemMeta {

    private String author;
    private String title;
    private List<String> pages = new ArrayList<>();

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getPages() {
        return pages;
    }

    public Spigot spigot() {
        return added -> {
            for (BaseComponent[] page : added) {
                pages.add(ComponentSerializer.toString(page));
            }
        };
    }

    @Override
    protected Object[] values() {
        return new Object[] {super.values(), author, title, pages};
    }

    @Override
    public BookMeta clone() {
        BookMeta copy = (BookMeta) super.clone();
        copy.pages = new ArrayList<>(pages);
        return copy;
    }

    /** Pages made of chat components. */
    public interface Spigot {
        void addPage(BaseComponent[]... pages);
    }
}
