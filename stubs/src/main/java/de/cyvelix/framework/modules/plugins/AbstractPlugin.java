// Stand-in for the host's base of all plug-ins: the configuration the host hands it ("config"), the
// plug-in's path in it ("Plugin/<internal name>") with its options there ("configProvider"), and
// whether it is active. The host initialises a plug-in it uses as active unless its
// "<path>/isActive" key says false; the plug-in may switch itself on and off afterwards.
package de.cyvelix.framework.modules.plugins;

import de.cyvelix.framework.modules.config.ConfigBase;
import de.cyvelix.framework.modules.config.defaultconfig.PluginConfig;
import de.cyvelix.framework.modules.interappcom.ClusterEventInterface;

public abstract class AbstractPlugin {
    protected ConfigBase config;
    protected String pluginConfigPath;
    protected PluginConfig configProvider;

    /** Null until the host initialises the plug-in or the plug-in sets it. */
    private Boolean active;

    public abstract String getInternalPluginName();

    /** Called by the host with the configuration the plug-in's settings live in. */
    public void initialize(ConfigBase config) {
        this.config = config;
        pluginConfigPath = "Plugin/" + getInternalPluginName();
        configProvider = new PluginConfig(config, pluginConfigPath);
    }

    public ConfigBase getConfig() {
        return config;
    }

    public String getPluginConfigPath() {
        return pluginConfigPath;
    }

    /** Called by the host after loading; actuallyUsed tells whether the plug-in is used at all. */
    public void initPlugin(boolean actuallyUsed) {
        active = actuallyUsed && (config == null || config.getBoolean(pluginConfigPath + "/isActive", true));
    }

    public boolean isActive() {
        return active != null ? active : isActiveByDefault();
    }

    /** Whether the plug-in counts as active before it was initialised or switched. */
    protected boolean isActiveByDefault() {
        return false;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void configurationChanged() {
    }

    /** Called by the host for an event from another server of the cluster. */
    public void onClusterEvent(ClusterEventInterface clusterEvent) {
    }
}
