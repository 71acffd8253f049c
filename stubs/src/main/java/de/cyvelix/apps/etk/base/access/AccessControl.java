// Stand-in for the host's access control of the navigation pages: the user's access is the project's
// setting "Rights/ExtNavPages/Access" (true unless set to false) in the running application's
// configuration. Rights, not a licence check.
package de.cyvelix.apps.etk.base.access;

import de.cyvelix.framework.modules.gui.app.AbstractApplication;

public class AccessControl {
    private static final AccessControl instance = new AccessControl();

    public static AccessControl getInstance() {
        return instance;
    }

    public boolean isAllowed() {
        AbstractApplication application = AbstractApplication.getInstance();
        return (application == null) || application.getConfig().getBoolean("Rights/ExtNavPages/Access", true);
    }
}
