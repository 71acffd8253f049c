// Stand-in for the host's log channel: a named channel the plug-in writes to.
package de.cyvelix.framework.modules.gui.misc.logger;

public class LogChannel {
    private final String name;

    public LogChannel(String name, boolean enabled, boolean visible) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
