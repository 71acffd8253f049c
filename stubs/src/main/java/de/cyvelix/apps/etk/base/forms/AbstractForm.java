// Stand-in for the host's form: a state holder on a connector, with its parent form and window.
package de.cyvelix.apps.etk.base.forms;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;

public class AbstractForm {
    private final FormConnector connector;
    protected final AbstractForm parentForm;

    public AbstractForm(FormConnector connector, AbstractForm parentForm) {
        this.connector = connector;
        this.parentForm = parentForm;
    }

    public AbstractForm(FormConnector connector) {
        this(connector, null);
    }

    /** Builds the form's window; a form that has one overrides it. */
    protected void createWindow(TranslationHandler translation) {
    }

    /** The form's window, null for a form without one. */
    public AbstractGuiControl getWindow() {
        return null;
    }

    public void refresh(AbstractForm caller, boolean async) {
    }

    public FormConnector getConnector() {
        return connector;
    }

    public EtkProject getProject() {
        return connector.getProject();
    }

    /** The viewer context the form runs in: its connector. */
    public FormConnector getViewerContext() {
        return connector;
    }
}
