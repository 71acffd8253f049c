// Stand-in for the host's plug-in helpers: S gives a record's fields as name to value (null for none).
package de.cyvelix.apps.etk.plugins;

import de.cyvelix.framework.modules.db.DBDataObjectAttributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class a {
    public static Map<String, String> S(DBDataObjectAttributes attributes) {
        if (attributes == null) {
            return null;
        }
        Map<String, String> result = new LinkedHashMap<>();
        attributes.forEach((name, field) -> result.put(name, field.getAsString()));
        return result;
    }
}
