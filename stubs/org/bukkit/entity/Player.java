// Stand-in for Bukkit's Player: messages, teleports and items given are printed to the console.
// With no permission plug-in, an operator holds every permission and any other player none.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    private final String name;
    private final boolean op;
    private final PrintStream out;
    private final PlayerInventory inventory;
    private Location location;

    public Player(String name, boolean op, Location location, PrintStream out) {
        this.name = name;
        this.op = op;
        this.location = location;
        this.out = out;
        this.inventory = new PlayerInventory(name, out);
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        out.println(message);
    }

    public boolean hasPermission(String permission) {
        return op;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location to) {
        location = new Location(to.getWorld(), to.getX(), to.getY(), to.getZ());
        out.println(name + " stands at " + location);
        return true;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }
}
