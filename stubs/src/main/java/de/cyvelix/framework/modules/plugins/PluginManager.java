// Stand-in for the host's plug-in manager: the registry of loaded plug-ins (see PluginRegistry, the
// same object) as the plug-ins ask for it, and the notice that their state changed.
package de.cyvelix.framework.modules.plugins;

import de.cyvelix.framework.modules.gui.misc.logger.LogChannel;
import de.cyvelix.framework.modules.gui.misc.logger.LogType;
import de.cyvelix.framework.modules.gui.misc.logger.Logger;

import java.util.List;

public class PluginManager extends PluginRegistry {
    public static PluginManager getInstance() {
        return (PluginManager) PluginRegistry.getInstance();
    }

    /** The loaded plug-ins, only the active ones when onlyActive is set. */
    public List<AbstractPlugin> getPlugins(boolean onlyActive) {
        List<AbstractPlugin> plugins = getPluginsImplementing(AbstractPlugin.class);
        if (onlyActive) {
            plugins.removeIf(plugin -> !plugin.isActive());
        }
        return plugins;
    }

    /** Tells the host that plug-ins were switched on or off; the stand-in logs it. */
    public void notifyPluginsChanged() {
        Logger.log(LogChannel.PLUGINS, LogType.INFO, "plug-ins changed");
    }
}
