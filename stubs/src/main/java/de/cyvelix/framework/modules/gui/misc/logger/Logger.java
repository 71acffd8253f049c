// Stand-in for the host's logger: writes the messages of switched-on channels to standard error.
package de.cyvelix.framework.modules.gui.misc.logger;

public class Logger {
    public static void log(LogChannel channel, LogType type, String message) {
        if (channel.isEnabled()) {
            System.err.println("[" + channel.getName() + " " + type + "] " + message);
        }
    }

    public static void logThrowable(LogChannel channel, LogType type, Throwable throwable) {
        log(channel, type, throwable.toString());
    }
}
