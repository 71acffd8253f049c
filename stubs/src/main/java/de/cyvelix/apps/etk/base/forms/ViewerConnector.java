// Stand-in for the host's connector of the viewer's main form.
package de.cyvelix.apps.etk.base.forms;

import de.cyvelix.apps.etk.base.project.EtkProject;

public class ViewerConnector extends FormConnector {
    private final AbstractForm parentForm;

    public ViewerConnector(EtkProject project, AbstractForm parentForm) {
        super(project);
        this.parentForm = parentForm;
    }

    public AbstractForm getParentForm() {
        return parentForm;
    }
}
