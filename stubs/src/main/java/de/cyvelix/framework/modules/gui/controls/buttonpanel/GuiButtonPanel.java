// Stand-in for the host's button panel of a dialog: OK and Cancel, plus the custom buttons added to
// it; with the close style, a click on its close button fires "buttonCloseActionPerformedEvent".
package de.cyvelix.framework.modules.gui.controls.buttonpanel;

import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;

public class GuiButtonPanel extends AbstractGuiControl {
    public enum DialogStyle {CLOSE}

    private DialogStyle dialogStyle;

    public GuiButtonPanel() {
        addChild(new GuiButtonOnPanel(GuiButtonOnPanel.ButtonType.OK, "!!OK"));
        addChild(new GuiButtonOnPanel(GuiButtonOnPanel.ButtonType.CANCEL, "!!Abbrechen"));
    }

    public GuiButtonOnPanel getButton(GuiButtonOnPanel.ButtonType type) {
        for (AbstractGuiControl child : getChildren()) {
            if (((GuiButtonOnPanel) child).getButtonType() == type) {
                return (GuiButtonOnPanel) child;
            }
        }
        return null;
    }

    public GuiButtonOnPanel addCustomButton(String text) {
        GuiButtonOnPanel button = new GuiButtonOnPanel(null, text);
        addChild(button);
        return button;
    }

    public void setDialogStyle(DialogStyle dialogStyle) {
        this.dialogStyle = dialogStyle;
    }
}
