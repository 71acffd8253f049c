// Stand-in for the host's listener for state changes of the action items.
package de.cyvelix.framework.modules.gui.responsive.base.actionitem;

import java.util.EnumSet;

public interface StateChangeListener {
    void onStateChange(EnumSet<StateChange> stateChanges);
}
