// Stand-in for Bukkit's Command: this plug-in reads nothing from it.
package org.bukkit.command;

public class Command {
}
