// Stand-in for the host's viewer control (a control showing a field's value): refreshing it draws
// nothing, and its auto-completion is not kept (nothing is offered).
package de.cyvelix.framework.modules.gui.controls.viewer;

import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiAutoCompletion;

public class AbstractViewerControl extends AbstractGuiControl {
    public void setAutoCompletion(GuiAutoCompletion autoCompletion) {
    }

    public void refreshDisplay() {
    }
}
