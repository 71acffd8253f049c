// Stand-in for the host's list of columns under the OEM search's name: a SearchFieldList.
package de.cyvelix.apps.etk.base.config.partlist;

public class PartListFields extends SearchFieldList {
}
