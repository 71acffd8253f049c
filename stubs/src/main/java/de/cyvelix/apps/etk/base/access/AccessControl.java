// Stand-in for the host's access control of the navigation pages. The stand-in has no user rights
// (one user, no rights table), so every page is allowed; it is not a licence check.
package de.cyvelix.apps.etk.base.access;

public class AccessControl {
    private static final AccessControl instance = new AccessControl();

    public static AccessControl getInstance() {
        return instance;
    }

    public boolean isAllowed() {
        return true;
    }
}
