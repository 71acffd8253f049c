// Stand-in for the host's criteria of a search page: the kind of search and the value.
package de.cyvelix.apps.etk.base.extnav;

public class ExtNavSearchCriteria {
    public String type = "";
    public String value = "";
}
