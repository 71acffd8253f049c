// Stand-in for the host's views a related info is offered in.
package de.cyvelix.apps.etk.base.relatedinfo.main.model;

public enum RelatedInfoDisplayOption {
    SHOW_IN_PARTLIST, SHOW_IN_ASSEMBLY, SHOW_IN_SEARCH, SHOW_IN_EXTNAV
}
