// Stand-in for the host's control with a vertical alignment of its content (labels): the alignment
// is kept; nothing is laid out.
package de.cyvelix.framework.modules.gui.controls;

public class AbstractVerticalAlignmentControl extends AbstractGuiControl {
    public enum VerticalAlignment {TOP, CENTER, MIDDLE}

    private VerticalAlignment verticalAlignment = VerticalAlignment.CENTER;

    public void setVerticalAlignment(VerticalAlignment verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }
}
