// Stand-in for the host's viewer form of the main form under the name the main form gives it.
package de.cyvelix.apps.etk.base.viewermain.forms;

import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.c;

public class ViewerForm extends de.cyvelix.apps.etk.base.forms.ViewerForm {
    public ViewerForm(c context, AbstractForm parentForm) {
        super(context, parentForm);
    }
}
