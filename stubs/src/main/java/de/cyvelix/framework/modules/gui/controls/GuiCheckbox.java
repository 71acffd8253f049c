// Stand-in for the host's check box: its text and state. A user's click toggles it and fires its
// "onChangeEvent" listeners.
package de.cyvelix.framework.modules.gui.controls;

public class GuiCheckbox extends AbstractGuiControl {
    private boolean selected;

    public GuiCheckbox(String text) {
        setText(text);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void click() {
        selected = !selected;
        fireEvent("onChangeEvent");
    }
}
