// Stand-in for the host's base form: a form (see {@link a}) with its parent form and its connector.
// AbstractForm extends it; a form is also the data source that viewers on it read.
package de.cyvelix.apps.etk.base.forms;

import de.cyvelix.util.misc.data.DataSource;

public class BaseForm extends a implements DataSource {
    private final AbstractForm parent;

    public BaseForm(c context, AbstractForm parentForm) {
        super(context, parentForm);
        this.parent = parentForm;
    }

    public BaseForm(c context) {
        this(context, null);
    }

    /** The form this one was opened from; null for a top form. */
    public AbstractForm getParentForm() {
        return parent;
    }

    public FormConnector getConnector() {
        return (FormConnector) x();
    }
}
