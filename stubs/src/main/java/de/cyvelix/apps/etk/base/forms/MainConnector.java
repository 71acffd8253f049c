// Stand-in for the host's connector of the viewer's main window: a form holding the main form.
package de.cyvelix.apps.etk.base.forms;

import de.cyvelix.apps.etk.base.viewermain.forms.MainForm;
import de.cyvelix.apps.etk.base.viewermain.forms.MainWindow;
import de.cyvelix.apps.etk.viewer.ViewerApplication;

public class MainConnector extends AbstractForm {
    private final MainForm mainForm;

    public MainConnector(c context, MainForm mainForm) {
        super(context);
        this.mainForm = mainForm;
    }

    public MainForm getMainForm() {
        return mainForm;
    }

    /** The viewer's main window. */
    public MainWindow getMainWindow() {
        return ViewerApplication.getInstance().getMainWindow();
    }
}
