// Stand-in for the host's kinds of log message; pMw and pMv are the obfuscated names.
package de.cyvelix.framework.modules.gui.misc.logger;

public enum LogType {
    DEBUG, INFO, WARNING, ERROR;

    public static final LogType pMw = ERROR;
    public static final LogType pMv = DEBUG;
}
