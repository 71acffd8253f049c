package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.catalog.context;

import de.cyvelix.apps.etk.base.extnav.ExternalNavigation;
import de.cyvelix.apps.etk.base.forms.events.OnEnterCatalogListener;
import de.cyvelix.apps.etk.base.project.EtkProject;

/**
 * Holds the shared state of one catalog navigation: the listener to notify, the chosen target and the
 * project. The selection starts as null until an entry is picked.
 */
public class CatalogContext {

    protected OnEnterCatalogListener catalogListener;
    private ExternalNavigation.NavigationTarget selection = null;
    private EtkProject project;

    public CatalogContext(EtkProject project) {
        this.project = project;
    }

    public OnEnterCatalogListener getCatalogListener() {
        return catalogListener;
    }

    public void setCatalogListener(OnEnterCatalogListener catalogListener) {
        this.catalogListener = catalogListener;
    }

    public ExternalNavigation.NavigationTarget getSelection() {
        return selection;
    }

    public void setSelection(ExternalNavigation.NavigationTarget selection) {
        this.selection = selection;
    }

    public EtkProject getProject() {
        return project;
    }
}
