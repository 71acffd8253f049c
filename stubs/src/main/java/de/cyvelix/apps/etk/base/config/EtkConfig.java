// Stand-in for the host's project configuration: the keys of a project folder's config.properties,
// read in file order. Lists are written "a,b,c"; a multi-language text is one sub-key per language
// ("<key>/DE=...", "<key>/EN=...").
package de.cyvelix.apps.etk.base.config;

import de.cyvelix.framework.modules.config.ConfigBase;
import de.cyvelix.framework.utils.EtkMultiSprache;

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

    public String getString(String key, String defaultValue) {
        return values.getOrDefault(key, defaultValue);
    }

    /** A path as written (a relative path is resolved by whoever opens it). */
    public String getPathString(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public int getInteger(String key, int defaultValue) {
        String value = values.get(key);
        return value == null ? defaultValue : Integer.parseInt(value.trim());
    }

    /** The project's languages ("Project/Languages"; without it the project language alone). */
    public List<String> bo() {
        List<String> languages = getStringList("Project/Languages");
        return languages.isEmpty() ? List.of(getString("Project/Language", "DE")) : languages;
    }

    public void setString(String key, String value) {
        values.put(key, value);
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
}
