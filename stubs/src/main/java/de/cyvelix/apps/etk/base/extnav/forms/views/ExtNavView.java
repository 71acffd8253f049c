// Stand-in for the host's view of the extended navigation: a navigation page (NavPage) opened in the
// navigation as its forms.ExtNavContext.
package de.cyvelix.apps.etk.base.extnav.forms.views;

import de.cyvelix.apps.etk.base.extnav.forms.ExtNavContext;
import de.cyvelix.apps.etk.base.extnav.navigation.page.NavPage;
import de.cyvelix.apps.etk.base.forms.BaseForm;
import de.cyvelix.framework.modules.config.defaultconfig.DefaultConfigEntry;

public class ExtNavView extends NavPage {
    public ExtNavView(ExtNavContext context, DefaultConfigEntry initialConfig) {
        super((BaseForm) context, initialConfig);
    }
}
