// Stand-in for the host's panel: a control holding children.
package de.cyvelix.framework.modules.gui.controls;

import de.cyvelix.framework.modules.gui.layout.LayoutGridBag;

public class GuiPanel extends AbstractGuiControl {
    public GuiPanel() {
    }

    public GuiPanel(LayoutGridBag layout) {
        setLayout(layout);
    }
}
