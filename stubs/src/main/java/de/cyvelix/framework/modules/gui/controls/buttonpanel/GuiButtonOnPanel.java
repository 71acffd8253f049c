// Stand-in for the host's button on a button panel; its type gives its caption. A user's click fires
// the button's "mouseClickedEvent" and "actionPerformedEvent" listeners and, for OK or Cancel, the
// panel's "buttonOKActionPerformedEvent" or "buttonCancelActionPerformedEvent" listeners; a button
// with a modal result then ends its window.
package de.cyvelix.framework.modules.gui.controls.buttonpanel;

import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiButton;
import de.cyvelix.framework.modules.gui.controls.GuiWindow;
import de.cyvelix.framework.modules.gui.dialogs.ModalResult;

public class GuiButtonOnPanel extends GuiButton {
    /** ojg, ojk, oji and ojj are the obfuscated names of CANCEL, FINISH, BACK and NEXT. */
    public enum ButtonType {
        OK("!!OK"), CANCEL("!!Abbrechen"), FINISH("!!Fertigstellen"), BACK("!!Zurück"), NEXT("!!Weiter");

        public static final ButtonType ojg = CANCEL;
        public static final ButtonType ojk = FINISH;
        public static final ButtonType oji = BACK;
        public static final ButtonType ojj = NEXT;

        private final String caption;

        ButtonType(String caption) {
            this.caption = caption;
        }
    }

    private final ButtonType buttonType;
    private ModalResult modalResult;

    GuiButtonOnPanel(ButtonType buttonType, String text) {
        super(text);
        this.buttonType = buttonType;
    }

    GuiButtonOnPanel(ButtonType buttonType) {
        this(buttonType, buttonType.caption);
    }

    public ButtonType getButtonType() {
        return buttonType;
    }

    public void setModalResult(ModalResult modalResult) {
        this.modalResult = modalResult;
    }

    @Override
    public void click() {
        fireEvent("mouseClickedEvent");
        super.click();
        if (buttonType == ButtonType.OK || buttonType == ButtonType.CANCEL) {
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
