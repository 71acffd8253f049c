// Stand-in for the host's logger: each entry of a switched-on channel is printed ("[channel] TYPE:
// message") and kept.
package de.cyvelix.framework.modules.gui.misc.logger;

import java.util.ArrayList;
import java.util.List;

public class Logger {
    private static final List<String> entries = new ArrayList<>();

    public static synchronized void log(LogChannel channel, LogType type, String message) {
        if (!channel.isEnabled()) {
            return;
        }
        String entry = "[" + channel.getName() + "] " + type + ": " + message;
        entries.add(entry);
        System.out.println(entry);
    }

    public static void log(LogChannel channel, LogType type, Throwable t) {
        log(channel, type, t.toString());
    }

    public static void logThrowable(LogChannel channel, LogType type, Throwable t) {
        log(channel, type, t);
    }

    public static synchronized List<String> getEntries() {
        return new ArrayList<>(entries);
    }
}
