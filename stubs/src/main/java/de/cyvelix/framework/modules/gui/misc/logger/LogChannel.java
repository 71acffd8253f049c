// Stand-in for the host's log channel: its name and whether it is switched on.
package de.cyvelix.framework.modules.gui.misc.logger;

public class LogChannel {
    private final String name;
    private final boolean enabled;

    public LogChannel(String name, boolean enabled, boolean visible) {
        this.name = name;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
