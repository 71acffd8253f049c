// Stand-in for the host's part-search page of the classic start window: a page (ExtNavPage) with the
// expand mode of its result.
package de.cyvelix.apps.etk.base.extnav.forms.pages.partsearch;

import de.cyvelix.apps.etk.base.extnav.config.ExtNavBaseConsts;
import de.cyvelix.apps.etk.base.extnav.forms.pages.ExtNavPage;
import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.framework.modules.config.defaultconfig.DefaultConfig;

public class PartSearchPage extends ExtNavPage {
    private ExtNavBaseConsts.ExpandMode expandMode = ExtNavBaseConsts.ExpandMode.DEFAULT;

    public PartSearchPage(AbstractForm parentForm, DefaultConfig config) {
        super(parentForm.getConnector(), parentForm);
    }

    public ExtNavBaseConsts.ExpandMode getExpandMode() {
        return expandMode;
    }

    public void setExpandMode(ExtNavBaseConsts.ExpandMode expandMode) {
        this.expandMode = expandMode;
    }
}
