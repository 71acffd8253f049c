// Stand-in for the host's window. showModal() can't wait for a person: it runs the modal handler
// that the example or test has set (acting as the user on the open window) and returns the result
// the window's own code set; with no handler it returns CANCEL at once.
package de.cyvelix.framework.modules.gui.controls;

import de.cyvelix.framework.modules.gui.dialogs.ModalResult;

import java.util.function.Consumer;

public class GuiWindow extends AbstractGuiControl {
    private static Consumer<GuiWindow> modalHandler;

    private ModalResult modalResult = ModalResult.NONE;

    public static void setModalHandler(Consumer<GuiWindow> handler) {
        modalHandler = handler;
    }

    public void setModalResult(ModalResult modalResult) {
        this.modalResult = modalResult;
    }

    public ModalResult showModal() {
        modalResult = ModalResult.NONE;
        setVisible(true);
        if (modalHandler == null) {
            modalResult = ModalResult.CANCEL;
        } else {
            modalHandler.accept(this);
        }
        setVisible(false);
        return modalResult;
    }

    public void pack() {
    }

    public void applyViewerStyle(String styleName, String themeName) {
    }
}
