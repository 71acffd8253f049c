// Stand-in for the host's structure page of the classic start window: a page (ExtNavPage) over the
// catalog structure.
package de.cyvelix.apps.etk.base.extnav.forms.pages;

import de.cyvelix.apps.etk.base.forms.AbstractForm;

public class StructurePage extends ExtNavPage {
    public StructurePage(AbstractForm parentForm) {
        super(parentForm.getConnector(), parentForm);
    }
}
