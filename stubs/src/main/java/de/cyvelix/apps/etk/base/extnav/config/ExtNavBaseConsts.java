// Stand-in for the host's constants of the extended navigation: its log channel and the expand mode
// of the part-search result.
package de.cyvelix.apps.etk.base.extnav.config;

import de.cyvelix.framework.modules.gui.misc.logger.LogChannel;

public interface ExtNavBaseConsts {
    LogChannel LOG_CHANNEL = new LogChannel("EXTNAV", true, true);

    enum ExpandMode {
        DEFAULT, ALL, SINGLE;

        /** The mode with this name (case ignored); DEFAULT for an empty or unknown value. */
        public static ExpandMode fromValue(String value) {
            for (ExpandMode mode : values()) {
                if (mode.name().equalsIgnoreCase(value)) {
                    return mode;
                }
            }
            return DEFAULT;
        }

        public static ExpandMode fromString(String value) {
            return fromValue(value);
        }
    }
}
