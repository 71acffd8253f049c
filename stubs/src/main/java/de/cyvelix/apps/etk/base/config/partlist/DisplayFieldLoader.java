// Stand-in for the host's loader of a configured column list: a one-line delegate to EtkDisplayFields.load.
package de.cyvelix.apps.etk.base.config.partlist;

import de.cyvelix.apps.etk.base.config.Configuration;

public class DisplayFieldLoader {
    public static void load(Configuration config, String key, EtkDisplayFields<?> fields) {
        fields.load(config, key);
    }
}
