/*
 * Holds the names of players who are in a quiz and restricts them meanwhile. Each move teleports
 * them to their current location, their chat messages are cancelled, and onTeleport cancels
 * teleports. Beefreeq adds names on start and removes them on finish, failure or stop.
 */
package me.dorsato.beefreeq;

import java.util.ArrayList;
import java.util.List;

import me.dorsato.beefreeq.handlers.questioner;
import me.dorsato.beefreeq.handlers.tempvars;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class BeefreeqListener implements Listener {
    private final Beefreeq plugin;
    questioner qu;
    tempvars tempVars;
    /**
     * Names, not player objects. adder does not check for duplicates, and remover takes out one
     * occurrence.
     */
    List<String> inq = new ArrayList<String>();
    
    public void adder(Player player) {
    	inq.add(player.getName());
    }
    
    public boolean isInGame(Player player) {
    	if(inq.contains(player.getName())) {
    	return true;
    	}
    	else {
    		return false;
    	}
    }
    
    public void remover(Player player) {
    	inq.remove(player.getName());
    }

    public BeefreeqListener(Beefreeq instance) {
    	plugin = instance;
    }
    
    @EventHandler
    public void onMove(PlayerMoveEvent event) {
    	try {
    	if(inq.contains(event.getPlayer().getName())) {
    		Location loc = event.getPlayer().getLocation();
    		// Teleporting to the location the player already has holds them in place during the
    		// quiz.
    		event.getPlayer().teleport(loc);
    	}
    } catch (NullPointerException ex) {
    	
    }
    }
    
    @EventHandler
    public void onChat(PlayerChatEvent event) {
    	try {
    	if(inq.contains(event.getPlayer().getName())) {
    		event.setCancelled(true);
    	}
    	} catch (NullPointerException ex) {
    		
    	}
    }
    
    public void onTeleport(PlayerTeleportEvent event) {
    	try {
    	if(inq.contains(event.getPlayer().getName())) {
    		event.setCancelled(true);
    	}
    	} catch (NullPointerException ex) {
    		
    	}
    }
}
