// Stand-in for the host's GUI event: its type and parameters (e.g. "newWidth" of a resize). Every
// event the stand-in fires is a {@link c}.
package de.cyvelix.framework.modules.gui.event;

import java.util.HashMap;
import java.util.Map;

public class Event {
    private final Map<String, Object> parameters;

    public Event(String type) {
        this(type, new HashMap<>());
    }

    public Event(String type, Map<String, Object> parameters) {
        this.parameters = new HashMap<>(parameters);
    }

    /** The parameter as a number, 0 when the event has no such parameter. */
    public int getIntParameter(String name) {
        Object value = parameters.get(name);
        return value == null ? 0 : Integer.parseInt(value.toString().trim());
    }
}
