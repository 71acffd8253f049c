// Stand-in for the host's start parameters (the parameters the viewer was started with): the one
// stored map that getValue/getString/getParameter/getParameterMap read. The session's
// StartParameters is this class under its session name.
package de.cyvelix.framework.modules.gui.misc.parameters;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class StartParameters {
    private final Map<String, String> values;

    protected StartParameters(Map<String, String> values) {
        this.values = new HashMap<>(values);
    }

    /** The parameter's value; the default when it is not given. */
    public String getValue(String name, String defaultValue) {
        return values.getOrDefault(name, defaultValue);
    }

    public String getString(String name, String defaultValue) {
        return getValue(name, defaultValue);
    }

    public String getParameter(String name, String defaultValue) {
        return getValue(name, defaultValue);
    }

    /** All parameters, by name (not to be changed). */
    public Map<String, String> getParameterMap() {
        return Collections.unmodifiableMap(values);
    }

    public Map<String, String> asMap() {
        return getParameterMap();
    }
}
