// Stand-in for the host's form context of the catalog applications under its obfuscated name.
package de.cyvelix.apps.etk.base.forms;

import de.cyvelix.apps.etk.base.viewermain.forms.ViewerMainForm;

public class b_2 extends EtkFormContext {
    public b_2(ViewerMainForm mainForm) {
        super(mainForm);
    }
}
