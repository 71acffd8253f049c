// Stand-in for the host's navigation data of a product: the product selection with the assembly
// (module number and version) it leads to.
package de.cyvelix.apps.etk.base.extnav.navigation;

public class NavigationData extends ProductSelection {
    public String modNo = "";
    public String modVer = "";
}
