// Stand-in for the host's product selection of the product hierarchy: the product's id and key
// (NavigationData adds its assembly).
package de.cyvelix.apps.etk.base.extnav.navigation;

public class ProductSelection {
    public String keyId = "";
    public String key = "";
}
