// Stand-in for the host's button: a click fires its "actionPerformedEvent" listeners when enabled.
package de.cyvelix.framework.modules.gui.controls;

public class GuiButton extends AbstractGuiControl {
    public GuiButton(String text) {
        setText(text);
    }

    /** The user's click. */
    public void click() {
        if (isEnabled()) {
            fireEvent("actionPerformedEvent");
        }
    }
}
