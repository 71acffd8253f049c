// Stand-in for the host's value shown in a result cell: the text shown and the value it stands for.
package de.cyvelix.framework.modules.gui.misc;

public class DisplayValue {
    private final String displayText;
    private final String value;

    public DisplayValue(String displayText, String value) {
        this.displayText = displayText;
        this.value = value;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getText() {
        return getDisplayText();
    }

    public String getValue() {
        return value;
    }
}
