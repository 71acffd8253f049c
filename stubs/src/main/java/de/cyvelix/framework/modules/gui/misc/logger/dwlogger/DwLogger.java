// Stand-in for the host's debug logger: writes to standard error.
package de.cyvelix.framework.modules.gui.misc.logger.dwlogger;

public class DwLogger {
    private static final DwLogger instance = new DwLogger();

    public static DwLogger getInstance() {
        return instance;
    }

    public void log(String text) {
        System.err.println("[log] " + text);
    }

    public void logException(Exception e) {
        System.err.println("[log] " + e);
    }
}
