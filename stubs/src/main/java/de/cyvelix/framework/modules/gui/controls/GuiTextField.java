// Stand-in for the host's text field: its text; the input type (password) is not kept.
package de.cyvelix.framework.modules.gui.controls;

public class GuiTextField extends AbstractGuiControl {
    public enum InputType {ohv}

    public void d(InputType type) {
    }

    public void rQ() {
        setText("");
    }
}
