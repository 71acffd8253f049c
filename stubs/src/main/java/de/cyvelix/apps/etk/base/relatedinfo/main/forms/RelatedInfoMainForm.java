// Stand-in for the host's related-info main form (see AbstractRelatedInfoMainForm).
package de.cyvelix.apps.etk.base.relatedinfo.main.forms;

import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.FormConnector;

public class RelatedInfoMainForm extends AbstractRelatedInfoMainForm {
    public RelatedInfoMainForm(FormConnector connector, AbstractForm parentForm) {
        super(connector, parentForm);
    }
}
