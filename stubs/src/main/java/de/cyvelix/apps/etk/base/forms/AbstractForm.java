// Stand-in for the host's form (see {@link a}): opened in a form context.
package de.cyvelix.apps.etk.base.forms;

public class AbstractForm extends a {
    public AbstractForm(FormContext context, AbstractForm parentForm) {
        super(context, parentForm);
    }

    public FormContext getFormContext() {
        return (FormContext) x();
    }
}
