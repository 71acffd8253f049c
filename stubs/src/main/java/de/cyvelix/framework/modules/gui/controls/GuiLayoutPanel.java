// Stand-in for the host's panel under its name GuiLayoutPanel: GuiPanel.
package de.cyvelix.framework.modules.gui.controls;

import de.cyvelix.framework.modules.gui.layout.LayoutBorder;
import de.cyvelix.framework.modules.gui.layout.LayoutGridBag;

public class GuiLayoutPanel extends GuiPanel {
    public GuiLayoutPanel() {
    }

    public GuiLayoutPanel(LayoutGridBag layout) {
        super(layout);
    }

    public GuiLayoutPanel(LayoutBorder layout) {
        super(layout);
    }
}
