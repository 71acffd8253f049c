// Stand-in for the host's serial-number record of the navigation: the U_SERNO row of the serial
// number the navigation chose.
package de.cyvelix.apps.etk.base.extnav;

import de.cyvelix.framework.modules.db.DBDataObjectAttributes;

public class ExtNavSerialInfo extends ExtNavRecord {
    public ExtNavSerialInfo(DBDataObjectAttributes attributes) {
        super(attributes);
    }
}
