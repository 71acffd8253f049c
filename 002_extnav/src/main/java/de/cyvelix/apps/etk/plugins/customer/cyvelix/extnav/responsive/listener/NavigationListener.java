package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.listener;

public interface NavigationListener {

    /**
     * Called after a navigation; newWindow tells whether the target was opened in a new window
     * rather than the current one.
     */
    void onNavigated(boolean newWindow);

}
