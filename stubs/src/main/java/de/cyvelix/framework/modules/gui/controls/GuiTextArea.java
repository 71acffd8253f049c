// Stand-in for the host's text area: its text; wrapping and height are not kept (nothing is drawn).
package de.cyvelix.framework.modules.gui.controls;

public class GuiTextArea extends AbstractGuiControl {
    public void setLineWrap(boolean wrap) {
    }

    public void setWrapStyleWord(boolean byWord) {
    }
}
