package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.catalog.model;

import de.cyvelix.apps.etk.base.extnav.navigation.NavigationData;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.catalog.model.base.BaseCatalogItem;

/**
 * Eintrag für den Produktkatalog.
 */
public class ProductCatalogItem extends BaseCatalogItem {

    /**
     * Holds the key id used as the parent id for loading this item's children.
     */
    private NavigationData navData;

    /**
     * @return Navigationsdaten des Produkts
     */
    public NavigationData getNavData() {
        return navData;
    }

    /**
     * @param navData Navigationsdaten des Produkts
     */
    public void setNavData(NavigationData navData) {
        this.navData = navData;
    }
}
