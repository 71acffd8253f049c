// Stand-in for the host's configuration page of a plug-in: its title and its options with their labels.
package de.cyvelix.framework.combimodules.config_gui;

import de.cyvelix.framework.modules.config.defaultconfig.ConfigOption;
import de.cyvelix.framework.modules.config.defaultconfig.PluginConfig;
import de.cyvelix.framework.modules.gui.controls.filechooser.FileChooserPurpose;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigurationPage extends AbstractConfigurationPage {
    private final String title;
    private final Map<ConfigOption, String> options = new LinkedHashMap<>();

    public ConfigurationPage(ConfigurationWindow window, PluginConfig config, String title, boolean scrollable) {
        this.title = title;
    }

    /** Adds a file or directory option with its label. */
    public void a(ConfigOption option, String label, boolean mandatory, int width, FileChooserPurpose purpose, Object filter) {
        options.put(option, label);
    }

    public String getTitle() {
        return title;
    }

    public Map<ConfigOption, String> getOptions() {
        return options;
    }
}
