// Stand-in for the host's viewer main window with its connector.
package de.cyvelix.apps.etk.base.viewermain.forms;

import de.cyvelix.apps.etk.base.forms.ViewerConnector;

public class ViewerMainWindow {
    private final ViewerConnector connector;

    public ViewerMainWindow(ViewerConnector connector) {
        this.connector = connector;
    }

    public ViewerConnector getConnector() {
        return connector;
    }
}
