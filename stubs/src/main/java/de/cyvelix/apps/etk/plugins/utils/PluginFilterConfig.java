// Stand-in for the host's filter settings of one field for a plug-in.
package de.cyvelix.apps.etk.plugins.utils;

public class PluginFilterConfig {
    private final boolean hidden;
    private final boolean active;
    private final boolean dismissed;

    PluginFilterConfig(boolean hidden, boolean active, boolean dismissed) {
        this.hidden = hidden;
        this.active = active;
        this.dismissed = dismissed;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isDismissed() {
        return dismissed;
    }
}
