// Stand-in for the host's settings page of a plug-in: rows for its settings, each showing the stored
// value. The host's layout flags have no effect here.
package de.cyvelix.framework.combimodules.config_gui;

import de.cyvelix.framework.modules.config.defaultconfig.PluginConfig;
import de.cyvelix.framework.modules.config.defaultconfig.g;

import java.util.List;

public class s extends b {
    private final PluginConfig config;

    public s(ConfigurationWindow window, PluginConfig config) {
        super(window);
        this.config = config;
    }

    /** A row choosing one of the values. */
    public Option a(g setting, String label, boolean newLine, String[] values, boolean editable) {
        return add(new Option(label, config.getKey(setting), config.e(setting), List.of(values)));
    }

    /** A row with a text field. */
    public Option a(g setting, String label, boolean newLine, boolean fill) {
        return add(new Option(label, config.getKey(setting), config.e(setting), List.of()));
    }
}
