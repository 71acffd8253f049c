// Stand-in for the host's stored state of a viewer part (its history): valid or not, and the sub
// values of the parts below it. It is an item of the viewer's model (ViewerItem); HistoryItem and
// ViewerState are its other names (subclasses).
package de.cyvelix.framework.modules.gui.controls.viewer.state;

import de.cyvelix.framework.modules.gui.controls.viewer.model.ViewerItem;

import java.util.ArrayList;
import java.util.List;

public class StateValue extends ViewerItem {
    private boolean valid;
    private final List<StateValue> subValues = new ArrayList<>();

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /** Makes the value the one sub value of this one. */
    public void assign(StateValue value) {
        subValues.clear();
        subValues.add(value);
    }

    public void addSubValue(StateValue value) {
        subValues.add(value);
    }

    /** The first sub value, null when there is none. */
    public StateValue getChildValue() {
        return subValues.isEmpty() ? null : subValues.get(0);
    }

}
