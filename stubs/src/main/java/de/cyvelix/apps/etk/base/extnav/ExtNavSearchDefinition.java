// Stand-in for the host's search definition of the serial-number page: the serial-number format
// (SerialNumberFormat) under the name that page uses.
package de.cyvelix.apps.etk.base.extnav;

import de.cyvelix.apps.etk.base.config.EtkConfig;

public class ExtNavSearchDefinition extends SerialNumberFormat {
    public ExtNavSearchDefinition(EtkConfig config, String key) {
        super(config, key);
    }
}
