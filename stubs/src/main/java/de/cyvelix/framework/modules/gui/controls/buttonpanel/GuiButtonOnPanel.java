// Stand-in for the host's button on a button panel. A user's click fires the button's
// "mouseClickedEvent" listeners and, for OK or Cancel, the panel's "buttonOKActionPerformedEvent" or
// "buttonCancelActionPerformedEvent" listeners; a button with a modal result then ends its window.
package de.cyvelix.framework.modules.gui.controls.buttonpanel;

import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiWindow;
import de.cyvelix.framework.modules.gui.dialogs.ModalResult;

public class GuiButtonOnPanel extends AbstractGuiControl {
    public enum ButtonType {OK, CANCEL}

    private final ButtonType buttonType;
    private ModalResult modalResult;

    GuiButtonOnPanel(ButtonType buttonType, String text) {
        this.buttonType = buttonType;
        setText(text);
    }

    public ButtonType getButtonType() {
        return buttonType;
    }

    public void setModalResult(ModalResult modalResult) {
        this.modalResult = modalResult;
    }

    public void click() {
        fireEvent("mouseClickedEvent");
        if (buttonType != null) {
            getParent().fireEvent(buttonType == ButtonType.OK ? "buttonOKActionPerformedEvent" : "buttonCancelActionPerformedEvent");
        }
        AbstractGuiControl window = this;
        while (window != null && !(window instanceof GuiWindow)) {
            window = window.getParent();
        }
        if (modalResult != null && window != null) {
            ((GuiWindow) window).setModalResult(modalResult);
            window.setVisible(false);
        }
    }
}
