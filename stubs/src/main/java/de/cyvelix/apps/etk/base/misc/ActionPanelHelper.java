// Stand-in for the host's helper for a row's panel of action buttons: the panel's layout (compact or
// not; nothing is drawn in the stand-in) and adding a button to it.
package de.cyvelix.apps.etk.base.misc;

import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;

public class ActionPanelHelper {
    public static void configure(GuiPanel panel, boolean compact, boolean alignRight) {
    }

    public static void addAction(GuiPanel panel, AbstractGuiControl action) {
        panel.addChild(action);
    }
}
