// Stand-in for the host's start parameters of a session (the parameters the viewer was started with):
// the start parameters of misc.parameters under their session name.
package de.cyvelix.framework.modules.gui.session;

import java.util.Map;

public class StartParameters extends de.cyvelix.framework.modules.gui.misc.parameters.StartParameters {
    StartParameters(Map<String, String> values) {
        super(values);
    }

    public String fK(String name, String defaultValue) {
        return getValue(name, defaultValue);
    }

    /** "true"/"false"; the default when the parameter is not given. */
    public boolean getBoolean(String name, boolean defaultValue) {
        String value = getValue(name, null);
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }
}
