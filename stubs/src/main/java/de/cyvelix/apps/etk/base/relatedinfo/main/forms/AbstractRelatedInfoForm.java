// Stand-in for the host's form that displays one related info inside a related-info main form.
package de.cyvelix.apps.etk.base.relatedinfo.main.forms;

import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.DataConnector;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.RelatedInfo;

public class AbstractRelatedInfoForm extends AbstractForm {
    private final RelatedInfo relatedInfo;

    public AbstractRelatedInfoForm(RelatedInfoMainForm parentForm, DataConnector dataConnector, RelatedInfo relatedInfo) {
        super(dataConnector, parentForm);
        this.relatedInfo = relatedInfo;
    }

    public RelatedInfo getRelatedInfo() {
        return relatedInfo;
    }

    /** The form the related info is shown in: the related-info main form. */
    public AbstractForm getConnectorForm() {
        return getParentForm();
    }
}
