// Stand-in for the host's logger: writes each message to standard error as "[channel] TYPE text".
package de.cyvelix.framework.modules.gui.misc.logger;

public class Logger {
    public static void log(LogChannel channel, LogType type, String message) {
        System.err.println("[" + channel.getName() + "] " + type + " " + message);
    }

    public static void log(LogChannel channel, LogType type, Throwable t) {
        log(channel, type, t.toString());
    }
}
