// Stand-in for the host's form context: the viewer's project and its main form.
package de.cyvelix.apps.etk.base.forms;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.viewermain.forms.ViewerMainForm;
import de.cyvelix.apps.etk.viewer.ViewerApplication;

public class FormContext implements c {
    private final ViewerMainForm mainForm;

    public FormContext(ViewerMainForm mainForm) {
        this.mainForm = mainForm;
    }

    @Override
    public EtkProject getProject() {
        return ViewerApplication.getInstance().getProject();
    }

    /** The main form given at the start; null where there is no main window. */
    public ViewerMainForm getMainForm() {
        return mainForm;
    }
}
