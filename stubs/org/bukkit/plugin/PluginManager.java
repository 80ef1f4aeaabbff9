// Stand-in for Bukkit's PluginManager: it keeps each listener's @EventHandler methods and calls
// those whose parameter type fits an event.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<Listener> listeners = new ArrayList<Listener>();
    private final List<Method> handlers = new ArrayList<Method>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                listeners.add(listener);
                handlers.add(method);
            }
        }
    }

    /**
     * Runs handlers in registration order and throws their failures, where Bukkit's orders them by
     * priority and logs a handler's exception.
     */
    public void callEvent(PlayerEvent event) throws ReflectiveOperationException {
        for (int i = 0; i < handlers.size(); i++) {
            if (handlers.get(i).getParameterTypes()[0].isInstance(event)) {
                handlers.get(i).invoke(listeners.get(i), event);
            }
        }
    }
}
