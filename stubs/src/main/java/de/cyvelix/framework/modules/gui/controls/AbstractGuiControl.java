// Stand-in for the host's GUI control: a state holder (text, tooltip, layout constraints, minimum
// width). Nothing is drawn.
package de.cyvelix.framework.modules.gui.controls;

import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsGridBag;

public class AbstractGuiControl {
    private String text = "";
    private String tooltip = "";
    private ConstraintsGridBag constraints;
    private int minimumWidth;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public void setConstraints(ConstraintsGridBag constraints) {
        this.constraints = constraints;
    }

    public void a(ConstraintsGridBag constraints) {
        setConstraints(constraints);
    }

    public void setMinimumWidth(int minimumWidth) {
        this.minimumWidth = minimumWidth;
    }

    public void iM(int minimumWidth) {
        setMinimumWidth(minimumWidth);
    }
}
