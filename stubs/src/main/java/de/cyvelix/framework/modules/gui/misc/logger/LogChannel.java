// Stand-in for the host's log channel: its name and whether it is switched on; with the host's
// standard channels of plug-ins, cache and order.
package de.cyvelix.framework.modules.gui.misc.logger;

public class LogChannel {
    public static final LogChannel PLUGINS = new LogChannel("PLUGINS", true, true);
    public static final LogChannel CACHE = new LogChannel("CACHE", true, true);
    public static final LogChannel ORDER = new LogChannel("ORDER", true, true);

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
