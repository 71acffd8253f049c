// Stand-in for the host's start parameters of a session (the parameters the viewer was started with).
package de.cyvelix.framework.modules.gui.session;

import java.util.HashMap;
import java.util.Map;

public class StartParameters {
    private final Map<String, String> values;

    StartParameters(Map<String, String> values) {
        this.values = new HashMap<>(values);
    }

    public String fK(String name, String defaultValue) {
        return values.getOrDefault(name, defaultValue);
    }

    /** "true"/"false"; the default when the parameter is not given. */
    public boolean getBoolean(String name, boolean defaultValue) {
        String value = values.get(name);
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }
}
