// Stand-in for the Bukkit API's PluginManager: loads plug-ins from a class loader that holds their
// plugin.yml, and passes events to their listeners.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    /** The plug-ins whose stand-ins this server carries. */
    private static final Set<String> STAND_INS = Set.of("Votifier", "Vault", "PlaceholderAPI");

    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    private record Handler(EventPriority priority, Listener listener, Method method) {
    }

    public JavaPlugin loadPlugin(ClassLoader loader) throws ReflectiveOperationException {
        String main = new PluginDescriptionFile(loader).getMain();
        JavaPlugin plugin = Class.forName(main, true, loader).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        plugins.put(plugin.getName(), plugin);
        return plugin;
    }

    public Collection<JavaPlugin> getPlugins() {
        return plugins.values();
    }

    public boolean isPluginEnabled(String name) {
        // True for these three names even when not loaded; Bukkit needs the plug-in loaded and
        // enabled.
        return STAND_INS.contains(name) || plugins.containsKey(name) && plugins.get(name).isEnabled();
    }

    /** Each public method marked @EventHandler takes the events of its parameter's type. */
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods, and the plug-in is ignored; Bukkit also takes non-public handlers.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler eventHandler = method.getAnnotation(EventHandler.class);
            if (eventHandler != null) {
                handlers.add(new Handler(eventHandler.priority(), listener, method));
            }
        }
        handlers.sort(Comparator.comparing(Handler::priority));
    }

    /** Handlers run in priority order, MONITOR last. */
    public void callEvent(Event event) {
        for (Handler handler : handlers) {
            if (handler.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method().invoke(handler.listener(), event);
                } catch (InvocationTargetException e) {
                    // Stops the event here; Bukkit logs a failing handler and runs the rest.
                    throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to a listener", e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
