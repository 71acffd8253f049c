// Stand-in for the host's formatted field value: its plain text.
package de.cyvelix.apps.etk.base.project;

public class FormattedValue {
    private final String plainText;

    public FormattedValue(String plainText) {
        this.plainText = plainText;
    }

    public String getPlainText() {
        return plainText;
    }
}
