package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.listener;

public interface NavigationListener {

    /**
     * Called after a navigation; navigated tells whether the view has left its start state, for
     * example shows a lower catalog level or a search result.
     */
    void onNavigated(boolean navigated);

}
