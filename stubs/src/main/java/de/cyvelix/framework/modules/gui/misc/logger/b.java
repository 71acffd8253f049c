// Stand-in for the host's logger under its obfuscated name: one-line delegates to Logger.
package de.cyvelix.framework.modules.gui.misc.logger;

public class b extends Logger {
    public static void a(LogChannel channel, LogType type, String message) {
        log(channel, type, message);
    }

    public static void a(LogChannel channel, LogType type, Throwable t) {
        log(channel, type, t);
    }
}
