// Stand-in for the host's address: its field values in field order.
package de.cyvelix.apps.etk.base.address.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class EtkAddress {
    protected final Map<String, String> values = new LinkedHashMap<>();

    public String toSeparatedString(String separator) {
        return String.join(separator, values.values());
    }
}
