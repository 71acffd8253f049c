// Stand-in for the host's project configuration under its obfuscated name: one-line delegates to
// EtkConfig, plus the field-list-with-text value and the field description.
package de.cyvelix.apps.etk.base.config;

import de.cyvelix.framework.modules.config.db.EtkDatabaseField;
import de.cyvelix.framework.utils.EtkMultiSprache;

import java.util.List;

public class c extends EtkConfig {
    public String iU(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public boolean aW(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public List<String> Wj(String key) {
        return getChildKeys(key);
    }

    public EtkMultiSprache aV(String key, boolean allLanguages) {
        return getMultiLanguage(key);
    }

    /** A field list ("<key>/Fields", TABLE.FIELD names) with its text ("<key>/Text/<language>"). */
    public f b(String key, String defaultFields, String defaultText) {
        f value = new f();
        value.fields.addAll(getStringList(key + "/Fields"));
        if (value.fields.isEmpty()) {
            value.fields.addAll(List.of(defaultFields.split(",")));
            value.fields.remove("");
        }
        value.text = getMultiLanguage(key + "/Text");
        return value;
    }

    public EtkDatabaseField e(String table, String field) {
        return getFieldDescription(table, field);
    }
}
