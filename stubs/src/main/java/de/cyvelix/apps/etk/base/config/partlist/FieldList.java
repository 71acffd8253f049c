// Stand-in for the host's list of columns under the serial-number search's name: a DisplayFieldList.
package de.cyvelix.apps.etk.base.config.partlist;

public class FieldList extends DisplayFieldList {
}
