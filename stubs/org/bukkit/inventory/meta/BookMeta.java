// Stand-in for Bukkit's BookMeta: a book's title, author and pages.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class BookMeta {
    private String title;
    private String author;
    private List<String> pages = new ArrayList<String>();

    public String getTitle() {
        return title;
    }

    /**
     * Keeps any title and returns nothing, where Bukkit's reports whether it was accepted.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getPageCount() {
        return pages.size();
    }

    public void setPages(List<String> pages) {
        this.pages = new ArrayList<String>(pages);
    }
}
