// Stand-in for the host's form (see {@link a} and {@link BaseForm}): a state holder opened in a form
// context (a viewer connector or a form context), with its parent form and window.
package de.cyvelix.apps.etk.base.forms;

import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;

import java.util.ArrayList;
import java.util.List;

public class AbstractForm extends BaseForm implements DataConnector {
    protected final AbstractForm parentForm;
    private final List<AbstractForm> childForms = new ArrayList<>();

    public AbstractForm(c context, AbstractForm parentForm) {
        super(context, parentForm);
        this.parentForm = parentForm;
    }

    public AbstractForm(c context) {
        this(context, null);
    }

    /** The handler translating the form's texts. */
    public TranslationHandler getTranslationHandler() {
        return new TranslationHandler();
    }

    /** Builds the form's window; a form that has one overrides it. */
    protected void createWindow(TranslationHandler translation) {
    }

    /** The form's window, null for a form without one. */
    public AbstractGuiControl getWindow() {
        return null;
    }

    /** The form's control: its window. */
    public AbstractGuiControl getGui() {
        return getWindow();
    }

    /** Closes the form; onClosing tells that its window is already closing. */
    public void close(boolean onClosing) {
        close();
    }

    /** Adds a form shown inside this one (modal: it blocks this form while open). */
    public void addChildForm(AbstractForm childForm, boolean modal) {
        childForms.add(childForm);
    }

    public void refresh(AbstractForm caller, boolean async) {
    }

    /** The viewer context the form runs in: its connector. */
    public FormConnector getViewerContext() {
        return getConnector();
    }

    public FormContext getFormContext() {
        return (FormContext) x();
    }
}
