// Stand-in for Bukkit's PlayerTeleportEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerTeleportEvent extends PlayerEvent {
    /**
     * Holds no from, to or cause, unlike Bukkit's, which carries them.
     */
    public PlayerTeleportEvent(Player player) {
        super(player);
    }
}
