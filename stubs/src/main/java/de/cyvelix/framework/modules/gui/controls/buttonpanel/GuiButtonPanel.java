// Stand-in for the host's button panel of a dialog; a click on its close button fires
// "buttonCloseActionPerformedEvent".
package de.cyvelix.framework.modules.gui.controls.buttonpanel;

import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;

public class GuiButtonPanel extends AbstractGuiControl {
    public enum DialogStyle {CLOSE}

    private DialogStyle dialogStyle;

    public void setDialogStyle(DialogStyle dialogStyle) {
        this.dialogStyle = dialogStyle;
    }
}
