// Stand-in for the host's log channels.
package de.cyvelix.framework.modules.gui.misc.logger;

public enum LogChannels {DEFAULT}
