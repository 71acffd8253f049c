// Stand-in for the host's registry of loaded plug-ins (the host registers each plug-in it loads and drops one it
// unloads); its one instance is the PluginManager.
package de.cyvelix.framework.modules.plugins;

import java.util.ArrayList;
import java.util.List;

public class PluginRegistry {
    private static final PluginRegistry instance = new PluginManager();

    private final List<Object> plugins = new ArrayList<>();

    public static PluginRegistry getInstance() {
        return instance;
    }

    public void register(Object plugin) {
        plugins.add(plugin);
    }

    /** Drops a plug-in the host unloads. */
    public void unregister(Object plugin) {
        plugins.remove(plugin);
    }

    public <T> List<T> getPluginsImplementing(Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Object plugin : plugins) {
            if (type.isInstance(plugin)) {
                result.add(type.cast(plugin));
            }
        }
        return result;
    }
}
