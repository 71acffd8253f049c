// Stand-in for the host's search values by field name.
package de.cyvelix.apps.etk.base.search.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class SearchFieldValues {
    private final Map<String, String> values = new LinkedHashMap<>();

    /** The values by name: the i-th value for the i-th name. */
    public static SearchFieldValues fromLists(java.util.List<String> names, java.util.List<String> values) {
        SearchFieldValues result = new SearchFieldValues();
        for (int i = 0; i < names.size() && i < values.size(); i++) {
            result.values.put(names.get(i), values.get(i));
        }
        return result;
    }

    public Map<String, String> getValues() {
        return values;
    }
}
