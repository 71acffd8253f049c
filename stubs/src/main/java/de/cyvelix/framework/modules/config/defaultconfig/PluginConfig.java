// Stand-in for the host's configuration of one plug-in: its options below "Plugin/<name>".
package de.cyvelix.framework.modules.config.defaultconfig;

import de.cyvelix.apps.etk.base.config.EtkConfig;
import de.cyvelix.util.file.DWFile;

public class PluginConfig {
    private final EtkConfig config;
    private final String path;

    public PluginConfig(EtkConfig config, String path) {
        this.config = config;
        this.path = path;
    }

    /** The directory stored under the option's key, else the option's default. */
    public DWFile getDirectory(ConfigOption option) {
        String value = config.getString(path + option.getKey(), null);
        return value == null ? (DWFile) option.getDefaultValue() : DWFile.get(value);
    }
}
