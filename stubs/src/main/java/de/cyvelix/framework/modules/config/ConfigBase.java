// Stand-in for the host's configuration store: values by key. Lists are stored as one value "a,b,c";
// a subclass (EtkConfig) holds the values.
package de.cyvelix.framework.modules.config;

import java.util.ArrayList;
import java.util.List;

public abstract class ConfigBase {
    public abstract String getString(String key, String defaultValue);

    public abstract void setString(String key, String value);

    /** Removes the key with its sub-keys and attributes. */
    public abstract void deleteKey(String key);

    public void removeKey(String key) {
        deleteKey(key);
    }

    public boolean keyExists(String key) {
        return getString(key, null) != null;
    }

    public int getInteger(String key, int defaultValue) {
        try {
            return Integer.parseInt(getString(key, "").trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = getString(key, null);
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    public List<String> getStringList(String key) {
        List<String> result = new ArrayList<>();
        for (String item : getString(key, "").split(",")) {
            if (!item.trim().isEmpty()) {
                result.add(item.trim());
            }
        }
        return result;
    }

    public void setStringList(String key, List<String> values) {
        setString(key, String.join(",", values));
    }
}
