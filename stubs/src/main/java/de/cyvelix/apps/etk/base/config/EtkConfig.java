// Stand-in for the host's project configuration: the keys of a project folder's config.properties,
// read in file order. Lists are written "a,b,c"; a multi-language text is one sub-key per language
// ("<key>/DE=...", "<key>/EN=..."); a colour is written "#RRGGBB"; an attribute of a key is the key
// "<key>@<attribute>".
package de.cyvelix.apps.etk.base.config;

import de.cyvelix.apps.etk.base.config.partlist.EtkEbenenConfig;
import de.cyvelix.framework.modules.config.ConfigBase;
import de.cyvelix.framework.utils.EtkMultiSprache;
import de.cyvelix.util.security.SecureValue;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class EtkConfig extends ConfigBase {
    private final Map<String, String> values = new LinkedHashMap<>();

    /** Reads a properties file, keeping the keys in the order they are written. */
    public void load(Path file) throws IOException {
        Properties ordered = new Properties() {
            @Override
            public synchronized Object put(Object key, Object value) {
                values.put((String) key, (String) value);
                return super.put(key, value);
            }
        };
        try (InputStream in = Files.newInputStream(file)) {
            ordered.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }

    @Override
    public String getString(String key, String defaultValue) {
        return values.getOrDefault(key, defaultValue);
    }

    /** A path as written (a relative path is resolved by whoever opens it). */
    public String getPathString(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    /** The project's languages ("Project/Languages"; without it the project language alone). */
    public List<String> bo() {
        List<String> languages = getStringList("Project/Languages");
        return languages.isEmpty() ? List.of(getString("Project/Language", "DE")) : languages;
    }

    public void setString(String key, String value) {
        values.put(key, value);
    }

    public int getValue(String key, int defaultValue) {
        return getInteger(key, defaultValue);
    }

    public Color getValue(String key, Color defaultValue) {
        String value = values.get(key);
        return value == null ? defaultValue : Color.decode(value.trim());
    }

    public EtkEbenenConfig getEbenenConfig() {
        return new EtkEbenenConfig();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = values.get(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    /** The direct sub-key names below key, in file order, each once. */
    public List<String> getChildKeys(String key) {
        String prefix = key + "/";
        List<String> result = new ArrayList<>();
        for (String name : values.keySet()) {
            if (name.startsWith(prefix)) {
                String child = name.substring(prefix.length()).split("/", 2)[0];
                if (!result.contains(child)) {
                    result.add(child);
                }
            }
        }
        return result;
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

    public EtkMultiSprache getMultiLanguage(String key) {
        EtkMultiSprache text = new EtkMultiSprache();
        for (String language : getChildKeys(key)) {
            text.setText(language, getString(key + "/" + language, ""));
        }
        return text;
    }

    public int getInteger(String key, int defaultValue) {
        try {
            return Integer.parseInt(values.getOrDefault(key, "").trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public EtkMultiSprache getMultiLang(String key) {
        return getMultiLanguage(key);
    }

    public EtkMultiSprache getMultiLangText(String key) {
        return getMultiLanguage(key);
    }

    /** The project's language, "Project/Language" (default DE). */
    public String getCurrentLanguage() {
        return getString("Project/Language", "DE");
    }

    public String getLanguage() {
        return getCurrentLanguage();
    }

    public boolean getAttributeBoolean(String key, String attribute, boolean defaultValue) {
        return getBoolean(key + "@" + attribute, defaultValue);
    }

    public void setAttribute(String key, String attribute, String value) {
        setString(key + "@" + attribute, value);
    }

    /** The key's value as a hidden value encrypted with cipherKey. */
    public SecureValue getSecureValue(String key, SecureValue cipherKey) {
        return new SecureValue(getString(key, ""), cipherKey);
    }

    /** Removes the key with its sub-keys and attributes. */
    public void deleteKey(String key) {
        values.keySet().removeIf(name -> name.equals(key) || name.startsWith(key + "/") || name.startsWith(key + "@"));
    }
}
