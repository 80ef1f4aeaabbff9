// Stand-in for Bukkit's Listener: the type that PluginManager.registerEvents takes.
package org.bukkit.event;

public interface Listener {
}
