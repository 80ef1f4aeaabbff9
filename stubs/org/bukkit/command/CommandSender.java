// Stand-in for Bukkit's CommandSender: this plug-in casts it to a Player.
package org.bukkit.command;

public interface CommandSender {
}
