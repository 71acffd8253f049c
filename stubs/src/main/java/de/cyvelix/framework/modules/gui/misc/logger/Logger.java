// Stand-in for the host's logger: writes to standard error.
package de.cyvelix.framework.modules.gui.misc.logger;

public class Logger {
    public static void log(LogChannels channel, LogType type, Throwable error) {
        System.err.println("[" + channel + "/" + type + "] " + error);
    }
}
