// Stand-in for the host's form (see {@link a}): a state holder opened in a form context (a viewer
// connector or a form context), with its parent form and window.
package de.cyvelix.apps.etk.base.forms;

import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;

public class AbstractForm extends a {
    protected final AbstractForm parentForm;

    public AbstractForm(c context, AbstractForm parentForm) {
        super(context, parentForm);
        this.parentForm = parentForm;
    }

    public AbstractForm(c context) {
        this(context, null);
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
        return (FormConnector) x();
    }

    /** The viewer context the form runs in: its connector. */
    public FormConnector getViewerContext() {
        return getConnector();
    }

    public FormContext getFormContext() {
        return (FormContext) x();
    }
}
