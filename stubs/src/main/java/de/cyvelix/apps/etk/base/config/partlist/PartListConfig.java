// Stand-in for the host's list of columns under the part-search name: a PartListFields.
package de.cyvelix.apps.etk.base.config.partlist;

public class PartListConfig extends PartListFields {
}
