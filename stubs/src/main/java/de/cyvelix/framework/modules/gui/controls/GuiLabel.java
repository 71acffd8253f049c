// Stand-in for the host's label control: its text, font style and vertical alignment.
package de.cyvelix.framework.modules.gui.controls;

import de.cyvelix.framework.modules.gui.controls.misc.DWFontStyle;

public class GuiLabel extends AbstractVerticalAlignmentControl {
    public enum HorizontalAlignment {ocI, LEFT}

    private DWFontStyle fontStyle = DWFontStyle.PLAIN;

    public GuiLabel() {
    }

    public GuiLabel(String text) {
        setText(text);
    }

    public void a(HorizontalAlignment alignment) {
    }

    public void setHorizontalAlignment(HorizontalAlignment alignment) {
        a(alignment);
    }

    public String cZb() {
        return getText();
    }

    public String getTextRepresentation() {
        return cZb();
    }

    public DWFontStyle getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(DWFontStyle fontStyle) {
        this.fontStyle = fontStyle;
    }
}
