// Stand-in for the host's log levels.
package de.cyvelix.framework.modules.gui.misc.logger;

public enum LogType {
    DEBUG, ERROR
}
