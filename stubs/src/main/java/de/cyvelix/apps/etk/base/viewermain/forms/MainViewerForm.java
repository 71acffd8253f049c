// Stand-in for the host's main form of the viewer: the form that is active (set by the host).
package de.cyvelix.apps.etk.base.viewermain.forms;

import de.cyvelix.apps.etk.base.forms.AbstractForm;

public class MainViewerForm {
    private AbstractForm activeForm;

    public AbstractForm getActiveForm() {
        return activeForm;
    }

    public void setActiveForm(AbstractForm activeForm) {
        this.activeForm = activeForm;
    }
}
