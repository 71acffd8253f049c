// Stand-in for the host's state of the extended navigation: the target its current page sent the
// viewer to (null before any jump).
package de.cyvelix.apps.etk.base.extnav;

public class ExtNavState {
    private final NavigationTarget navigationTarget;

    public ExtNavState(NavigationTarget navigationTarget) {
        this.navigationTarget = navigationTarget;
    }

    public NavigationTarget getNavigationTarget() {
        return navigationTarget;
    }
}
