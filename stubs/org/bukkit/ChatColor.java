// Stand-in for Bukkit's ChatColor: the colours this plug-in uses, each printing as '§' and its code.
package org.bukkit;

public enum ChatColor {
    BLACK('0'), DARK_RED('4'), GOLD('6'), GRAY('7'), GREEN('a'), RED('c'), YELLOW('e');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
