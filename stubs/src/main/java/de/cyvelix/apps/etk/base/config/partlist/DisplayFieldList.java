// Stand-in for the host's list of columns under the foreign-number search's name: an EtkDisplayFields.
package de.cyvelix.apps.etk.base.config.partlist;

public class DisplayFieldList extends EtkDisplayFields<DisplayField> {
    public DisplayFieldList() {
        super(DisplayField::new);
    }
}
