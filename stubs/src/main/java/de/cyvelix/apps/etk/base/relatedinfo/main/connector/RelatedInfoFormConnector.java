// Stand-in for the host's connector of a related-info form: a connector on the project of the form it
// was opened from.
package de.cyvelix.apps.etk.base.relatedinfo.main.connector;

import de.cyvelix.apps.etk.base.forms.FormConnector;

public class RelatedInfoFormConnector extends FormConnector {
    public RelatedInfoFormConnector(FormConnector parentConnector) {
        super(parentConnector.getProject());
    }
}
