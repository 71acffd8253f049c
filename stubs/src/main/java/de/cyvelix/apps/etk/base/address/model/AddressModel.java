// Stand-in for the host's address model: the fields the project lists in "Address/Fields" (a list),
// read from and written to one text with a separator.
package de.cyvelix.apps.etk.base.address.model;

import de.cyvelix.apps.etk.base.config.EtkConfig;
import de.cyvelix.framework.combimodules.order.model.AddressType;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AddressModel extends EtkAddress {
    public AddressModel(EtkConfig config, AddressType type) {
        for (String field : config.getStringList("Address/Fields")) {
            values.put(field, "");
        }
    }

    public List<String> getFieldNames() {
        return new ArrayList<>(values.keySet());
    }

    public String getValue(String field) {
        return values.get(field);
    }

    public void setValue(String field, String value) {
        values.put(field, value);
    }

    /** The values in field order; missing ones stay empty. */
    public void loadFromString(String separator, String text) {
        String[] parts = text.split(Pattern.quote(separator), -1);
        int i = 0;
        for (String field : getFieldNames()) {
            values.put(field, i < parts.length ? parts[i] : "");
            i++;
        }
    }

    public String saveToString(String separator) {
        return toSeparatedString(separator);
    }

    /** True when no field holds a value. */
    public boolean isEmpty() {
        return values.values().stream().allMatch(String::isBlank);
    }
}
