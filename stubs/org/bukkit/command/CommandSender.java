// Stand-in for Bukkit's CommandSender: a player or the server console; this plug-in casts it to a
// Player.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
