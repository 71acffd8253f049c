// Stand-in for the host's logger under its name LogWriter: Logger, with logException its log of a
// throwable.
package de.cyvelix.framework.modules.gui.misc.logger;

public class LogWriter extends Logger {
    public static void logException(LogChannel channel, LogType type, Throwable t) {
        log(channel, type, t);
    }
}
