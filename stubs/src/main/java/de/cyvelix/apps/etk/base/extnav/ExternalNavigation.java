// Stand-in for the host's external navigation: its target under the nested name.
package de.cyvelix.apps.etk.base.extnav;

public class ExternalNavigation {
    public static class NavigationTarget extends de.cyvelix.apps.etk.base.extnav.NavigationTarget {
    }
}
