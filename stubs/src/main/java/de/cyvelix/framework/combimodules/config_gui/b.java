// Stand-in for the host's page of the configuration window: a state holder for its option rows.
package de.cyvelix.framework.combimodules.config_gui;

import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;

import java.util.ArrayList;
import java.util.List;

public class b extends AbstractGuiControl {
    /** One option row: its label (the text), the setting's full key, its value and its choices. */
    public static class Option extends AbstractGuiControl {
        private final String key;
        private final String value;
        private final List<String> choices;

        Option(String label, String key, String value, List<String> choices) {
            setText(label);
            this.key = key;
            this.value = value;
            this.choices = choices;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public List<String> getChoices() {
            return choices;
        }
    }

    private final List<Option> options = new ArrayList<>();

    public b(ConfigurationWindow window) {
        window.getPages().add(this);
    }

    protected Option add(Option option) {
        options.add(option);
        return option;
    }

    public List<Option> getOptions() {
        return options;
    }
}
