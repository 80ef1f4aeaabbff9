// Stand-in for Bukkit's PlayerInventory: each item given is printed to the console.
package org.bukkit.inventory;

import java.io.PrintStream;

import org.bukkit.inventory.meta.BookMeta;

public class PlayerInventory {
    private final String owner;
    private final PrintStream out;

    public PlayerInventory(String owner, PrintStream out) {
        this.owner = owner;
        this.out = out;
    }

    /**
     * Only prints; Bukkit's stores the item and returns the leftovers.
     */
    public void addItem(ItemStack item) {
        BookMeta book = item.getItemMeta();
        out.println(owner + " receives " + item.getType() + " \"" + book.getTitle() + "\" by " + book.getAuthor()
                + ", " + book.getPageCount() + " pages");
    }
}
