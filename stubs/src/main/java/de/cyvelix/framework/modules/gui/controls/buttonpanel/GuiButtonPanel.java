// Stand-in for the host's button panel of a dialog: OK and Cancel, the buttons of other types added
// on request and the custom buttons added to it; with the close style, a click on its close button
// fires "buttonCloseActionPerformedEvent".
package de.cyvelix.framework.modules.gui.controls.buttonpanel;

import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiButton;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;

public class GuiButtonPanel extends GuiPanel {
    public enum DialogStyle {CLOSE, ojH}

    public GuiButtonPanel() {
        addChild(new GuiButtonOnPanel(GuiButtonOnPanel.ButtonType.OK));
        addChild(new GuiButtonOnPanel(GuiButtonOnPanel.ButtonType.CANCEL));
    }

    /** The button of the type, null when none was added. */
    public GuiButtonOnPanel getButton(GuiButtonOnPanel.ButtonType type) {
        for (AbstractGuiControl child : getChildren()) {
            if (((GuiButtonOnPanel) child).getButtonType() == type) {
                return (GuiButtonOnPanel) child;
            }
        }
        return null;
    }

    public GuiButton a(GuiButtonOnPanel.ButtonType type) {
        return getButton(type);
    }

    /** Shows the button of the type (adding it first when the panel has none) and returns it. */
    public GuiButton a(GuiButtonOnPanel.ButtonType type, boolean visible) {
        GuiButtonOnPanel button = getButton(type);
        if (button == null) {
            button = new GuiButtonOnPanel(type);
            addChild(button);
        }
        button.setVisible(visible);
        return button;
    }

    public GuiButtonOnPanel addCustomButton(String text) {
        GuiButtonOnPanel button = new GuiButtonOnPanel(null, text);
        addChild(button);
        return button;
    }

    public void setDialogStyle(DialogStyle dialogStyle) {
    }

    public void b(DialogStyle dialogStyle) {
        setDialogStyle(dialogStyle);
    }
}
