// Stand-in for the host's manager of the action items: a state change goes to the registered
// listeners. ActionItemRegistry and ActionItems are the same thing under other names.
package de.cyvelix.framework.modules.gui.responsive.base.actionitem;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class ActionItemManager {
    private static final ActionItemManager INSTANCE = new ActionItemManager();

    private final List<StateChangeListener> listeners = new ArrayList<>();

    protected ActionItemManager() {
    }

    public static ActionItemManager getInstance() {
        return INSTANCE;
    }

    public void addStateChangeListener(StateChangeListener listener) {
        listeners.add(listener);
    }

    public void removeStateChangeListener(StateChangeListener listener) {
        listeners.remove(listener);
    }

    /** Every kind of state may have changed: each registered listener hears it. */
    public static void fireStateChanged() {
        for (StateChangeListener listener : new ArrayList<>(INSTANCE.listeners)) {
            listener.onStateChange(EnumSet.allOf(StateChange.class));
        }
    }
}
