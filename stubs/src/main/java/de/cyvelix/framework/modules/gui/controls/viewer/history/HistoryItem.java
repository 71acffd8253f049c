// Stand-in for the host's item of the viewer's history: a stored state (StateValue). Two items match
// when they are the same (ViewerItem.isSameAs).
package de.cyvelix.framework.modules.gui.controls.viewer.history;

import de.cyvelix.framework.modules.gui.controls.viewer.state.StateValue;

public class HistoryItem extends StateValue {
    public boolean matches(HistoryItem checkItem) {
        return isSameAs(checkItem);
    }

    public void addSubItem(HistoryItem item) {
        addSubValue(item);
    }
}
