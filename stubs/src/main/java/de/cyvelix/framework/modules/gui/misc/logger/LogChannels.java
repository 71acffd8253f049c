// Stand-in for the host's standard log channels.
package de.cyvelix.framework.modules.gui.misc.logger;

public class LogChannels {
    public static final LogChannel DEFAULT = new LogChannel("DEFAULT", true, true);
}
