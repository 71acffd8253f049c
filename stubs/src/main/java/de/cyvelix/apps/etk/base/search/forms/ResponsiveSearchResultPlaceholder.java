// Stand-in for the host's placeholder shown instead of search results: its status.
package de.cyvelix.apps.etk.base.search.forms;

import de.cyvelix.framework.modules.gui.controls.GuiPanel;

public class ResponsiveSearchResultPlaceholder extends GuiPanel {
    public enum RESULT_STATUS {
        INITIAL, SEARCHING, NO_RESULTS
    }

    private final RESULT_STATUS status;

    public ResponsiveSearchResultPlaceholder(RESULT_STATUS status) {
        this.status = status;
    }

    public RESULT_STATUS getStatus() {
        return status;
    }
}
