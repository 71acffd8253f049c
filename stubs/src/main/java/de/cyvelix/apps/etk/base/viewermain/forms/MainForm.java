// Stand-in for the host's main form of the viewer: it holds the extended navigation (set by the
// navigation plug-in) and its viewer form; the forms opened in it read their project from it.
package de.cyvelix.apps.etk.base.viewermain.forms;

import de.cyvelix.apps.etk.base.extnav.navigation.ExtNavigation;
import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.DataConnector;
import de.cyvelix.apps.etk.base.forms.c;

public class MainForm extends AbstractForm implements de.cyvelix.apps.etk.base.forms.MainForm, DataConnector {
    private final ViewerForm viewerForm;
    private ExtNavigation extNav;

    public MainForm(c context) {
        super(context);
        this.viewerForm = new ViewerForm(context, this);
    }

    /** The extended navigation shown in the main form; null until a plug-in sets one. */
    public ExtNavigation getExtNav() {
        return extNav;
    }

    public void setExtNav(ExtNavigation extNav) {
        this.extNav = extNav;
    }

    @Override
    public ViewerForm getViewerForm() {
        return viewerForm;
    }
}
