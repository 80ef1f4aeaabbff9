// Stand-in for Bukkit's Material: the one item this plug-in gives.
package org.bukkit;

public enum Material {
    WRITTEN_BOOK
}
