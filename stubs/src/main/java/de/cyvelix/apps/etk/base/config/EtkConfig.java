// Stand-in for the host's project configuration: the keys of a project folder's config.properties,
// read in file order. Lists are written "a,b,c"; a multi-language text is one sub-key per language
// ("<key>/DE=...", "<key>/EN=..."); a colour is written "#RRGGBB"; an attribute of a key is the key
// "<key>@<attribute>".
package de.cyvelix.apps.etk.base.config;

import de.cyvelix.apps.etk.base.config.partlist.EtkEbenenConfig;
import de.cyvelix.apps.etk.base.db.EtkDbs;
import de.cyvelix.framework.modules.config.db.DatabaseDescription;
import de.cyvelix.framework.modules.config.db.EtkDatabaseField;
import de.cyvelix.framework.modules.config.db.TableDescription;
import de.cyvelix.framework.modules.config.license.LicenseManager;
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

public class EtkConfig extends ConfigBase implements Configuration {
    private final Map<String, String> values = new LinkedHashMap<>();
    private EtkDbs database;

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

    /** The value of the key's attribute ("<key>@<attribute>"); an empty attribute is the key itself. */
    public String getString(String key, String defaultValue, String attribute) {
        return getString(attribute.isEmpty() ? key : key + "@" + attribute, defaultValue);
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

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        String value = values.get(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    /** The direct sub-key names below key, in file order, each once. */
    @Override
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

    @Override
    public List<String> getStringList(String key) {
        List<String> result = new ArrayList<>();
        for (String item : getString(key, "").split(",")) {
            if (!item.trim().isEmpty()) {
                result.add(item.trim());
            }
        }
        return result;
    }

    @Override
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

    public boolean getBoolean(String key, String attribute, boolean defaultValue) {
        return getAttributeBoolean(key, attribute, defaultValue);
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

    /** The description of TABLE.FIELD; "DatabaseSchema/<TABLE>/<FIELD>/MultiLang=true" marks a text id. */
    public EtkDatabaseField getFieldDescription(String table, String field) {
        return new EtkDatabaseField(getBoolean("DatabaseSchema/" + table + "/" + field + "/MultiLang", false));
    }

    /** The project's database, whose tables the database description gives. */
    public void setDatabase(EtkDbs database) {
        this.database = database;
    }

    /** The description of the project's loaded tables (fields in file order; text ids as getFieldDescription says). */
    public DatabaseDescription getDatabaseDescription() {
        List<TableDescription> tables = new ArrayList<>();
        if (database != null) {
            for (String table : database.getTableNames()) {
                List<EtkDatabaseField> fields = new ArrayList<>();
                for (String field : database.getFieldNames(table)) {
                    fields.add(new EtkDatabaseField(field, getFieldDescription(table, field).isMultiLanguage(), false));
                }
                tables.add(new TableDescription(table, fields));
            }
        }
        return new DatabaseDescription(tables);
    }

    public DatabaseDescription getDatabaseConfig() {
        return getDatabaseDescription();
    }

    /** True when the key or a sub-key of it is set. */
    @Override
    public boolean hasKey(String key) {
        return values.containsKey(key) || !getChildKeys(key).isEmpty();
    }

    public List<String> getList(String key) {
        return getStringList(key);
    }

    /** The key's texts; without any, the default text in the project's language. */
    public EtkMultiSprache getMultiLanguageText(String key, String defaultText) {
        EtkMultiSprache text = getMultiLanguage(key);
        if (getChildKeys(key).isEmpty()) {
            text.setText(getCurrentLanguage(), defaultText);
        }
        return text;
    }

    public EtkMultiSprache getMultiLanguage(String key, String defaultText) {
        return getMultiLanguageText(key, defaultText);
    }

    /** A file path as written. */
    public String getFileName(String key) {
        return getString(key, "");
    }

    /** The configuration's version ("Project/ConfigVersion", default 0). */
    public double getConfigVersion() {
        try {
            return Double.parseDouble(getString("Project/ConfigVersion", "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The modules of the installation: the licence manager, which grants none. */
    public LicenseManager getModuleInfo() {
        return LicenseManager.getInstance();
    }

    public String getDbLanguage() {
        return getCurrentLanguage();
    }

    public String getDisplayLanguage() {
        return getCurrentLanguage();
    }

    /** Removes the key with its sub-keys and attributes. */
    public void deleteKey(String key) {
        values.keySet().removeIf(name -> name.equals(key) || name.startsWith(key + "/") || name.startsWith(key + "@"));
    }
}
