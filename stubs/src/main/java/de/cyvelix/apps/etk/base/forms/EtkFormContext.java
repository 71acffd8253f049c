// Stand-in for the host's form context of the catalog applications.
package de.cyvelix.apps.etk.base.forms;

import de.cyvelix.apps.etk.base.viewermain.forms.ViewerMainForm;

public class EtkFormContext extends FormContext {
    public EtkFormContext(ViewerMainForm mainForm) {
        super(mainForm);
    }
}
