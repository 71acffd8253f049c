// Stand-in for the host's form: its connector, parent form and window.
package de.cyvelix.apps.etk.base.forms;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;

public abstract class AbstractForm {
    private final FormConnector connector;
    protected final AbstractForm parentForm;

    public AbstractForm(FormConnector connector, AbstractForm parentForm) {
        this.connector = connector;
        this.parentForm = parentForm;
    }

    protected abstract void createWindow(TranslationHandler translation);

    public abstract AbstractGuiControl getWindow();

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
