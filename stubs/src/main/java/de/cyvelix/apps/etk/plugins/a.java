// Stand-in for the host's plug-in helpers: S gives a record's fields as name to value (null for none);
// bt drops empty and repeated entries of a language list.
package de.cyvelix.apps.etk.plugins;

import de.cyvelix.framework.modules.db.DBDataObjectAttributes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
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

    public static void bt(List<String> languages) {
        LinkedHashSet<String> kept = new LinkedHashSet<>(languages);
        kept.remove(null);
        kept.remove("");
        languages.clear();
        languages.addAll(new ArrayList<>(kept));
    }
}
