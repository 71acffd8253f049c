// Stand-in for the host's filter settings of a plug-in: one entry per sub-key of the given config
// key, with the booleans "<key>/<field>/Hidden", "/Active" and "/Dismissed".
package de.cyvelix.apps.etk.plugins.utils;

import de.cyvelix.apps.etk.base.config.EtkConfig;
import de.cyvelix.apps.etk.base.project.EtkProject;

import java.util.HashMap;
import java.util.Map;

public class PluginFilterSettings {
    private final Map<String, PluginFilterConfig> configs = new HashMap<>();

    public void setTableName(String tableName) {
    }

    public void load(EtkProject project, String key) {
        EtkConfig config = project.getConfig();
        for (String field : config.getChildKeys(key)) {
            String prefix = key + "/" + field + "/";
            configs.put(field, new PluginFilterConfig(config.getBoolean(prefix + "Hidden", false), config.getBoolean(prefix + "Active", false),
                                                      config.getBoolean(prefix + "Dismissed", false)));
        }
    }

    /** The settings of the field, null when there are none. */
    public PluginFilterConfig getFilterConfig(String field) {
        return configs.get(field);
    }
}
