// Stand-in for the host's button of a dialog's button panel: its type gives its caption.
package de.cyvelix.framework.modules.gui.controls.buttonpanel;

import de.cyvelix.framework.modules.gui.controls.GuiButton;

public class GuiButtonOnPanel extends GuiButton {
    /** Cancel, finish, back, next. */
    public enum ButtonType {
        ojg("!!Abbrechen"), ojk("!!Fertigstellen"), oji("!!Zurück"), ojj("!!Weiter");

        private final String caption;

        ButtonType(String caption) {
            this.caption = caption;
        }
    }

    public GuiButtonOnPanel(ButtonType type) {
        super(type.caption);
    }
}
