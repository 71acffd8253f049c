// Stand-in for the host's viewer state: the history item (HistoryItem) under its state name.
package de.cyvelix.framework.modules.gui.controls.viewer.state;

import de.cyvelix.framework.modules.gui.controls.viewer.history.HistoryItem;

public class ViewerState extends HistoryItem {
    public boolean isSameState(ViewerState item) {
        return matches(item);
    }

    public void addChild(ViewerState state) {
        addSubItem(state);
    }

    public void setSubState(ViewerState state) {
        assign(state);
    }

    public ViewerState getSubState() {
        return (ViewerState) getChildValue();
    }
}
