// Stand-in for the host's button: a click fires its "actionPerformedEvent" listeners when enabled;
// a button with a modal result then gives that result to its window. Whether it is the default
// button (Enter) is kept; mnemonics are not.
package de.cyvelix.framework.modules.gui.controls;

import de.cyvelix.framework.modules.gui.dialogs.ModalResult;

public class GuiButton extends AbstractGuiControl {
    private ModalResult modalResult;
    private boolean defaultButton;

    public GuiButton() {
    }

    public GuiButton(String text) {
        setText(text);
    }

    /** The user's click. */
    public void click() {
        if (isEnabled()) {
            fireEvent("actionPerformedEvent");
            if (modalResult != null) {
                for (AbstractGuiControl control = getParent(); control != null; control = control.getParent()) {
                    if (control instanceof GuiWindow) {
                        ((GuiWindow) control).setModalResult(modalResult);
                        break;
                    }
                }
            }
        }
    }

    public void setModalResult(ModalResult modalResult) {
        this.modalResult = modalResult;
    }

    public void setDefaultButton(boolean defaultButton) {
        this.defaultButton = defaultButton;
    }

    public void setMnemonicEnabled(boolean enabled) {
    }

    public void setActionEnabled(boolean enabled) {
        setEnabled(enabled);
    }
}
