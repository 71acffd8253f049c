// Stand-in for the host's label control: its text and alignment.
package de.cyvelix.framework.modules.gui.controls;

public class GuiLabel extends AbstractGuiControl {
    public enum HorizontalAlignment {ocI}

    private HorizontalAlignment alignment;

    public GuiLabel() {
    }

    public GuiLabel(String text) {
        setText(text);
    }

    public void a(HorizontalAlignment alignment) {
        this.alignment = alignment;
    }

    public String cZb() {
        return getText();
    }
}
