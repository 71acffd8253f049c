// Stand-in for the host's main window of the viewer: its frame and its main form (null until the
// host opens one).
package de.cyvelix.apps.etk.base.viewermain.forms;

import de.cyvelix.framework.modules.gui.controls.GuiWindow;

public class MainWindow {
    private final GuiWindow frame = new GuiWindow();
    private final NavigationPanel navigationPanel = new NavigationPanel();
    private MainViewerForm mainForm;

    public GuiWindow getFrame() {
        return frame;
    }

    public NavigationPanel getNavigationPanel() {
        return navigationPanel;
    }

    public MainViewerForm getMainForm() {
        return mainForm;
    }

    public void setMainForm(MainViewerForm mainForm) {
        this.mainForm = mainForm;
    }
}
