// Stand-in for the host's viewer state of the classic start window: the selected tab; the start
// parameters of its page are not kept (null).
package de.cyvelix.apps.etk.base.extnav.state;

import de.cyvelix.framework.modules.gui.controls.viewer.state.ViewerState;
import de.cyvelix.framework.modules.gui.misc.parameters.StartParameters;

public class ExtNavViewerState extends ViewerState {
    private int selectedIndex;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public StartParameters getPageParameters() {
        return null;
    }
}
