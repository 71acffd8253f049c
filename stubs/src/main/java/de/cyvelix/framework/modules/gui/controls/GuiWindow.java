// Stand-in for the host's window: title, size and modal result. Showing it modally can't wait for a
// person: it runs the one modal handler set by the example or test (acting as the user on the open
// window) and returns the result the window's own code set; with no handler it returns CANCEL at once.
package de.cyvelix.framework.modules.gui.controls;

import de.cyvelix.framework.modules.gui.dialogs.ModalResult;

import java.util.function.Consumer;

public class GuiWindow extends AbstractGuiControl {
    private static volatile Consumer<GuiWindow> modalHandler;
    private static volatile boolean busy;

    private String title = "";
    private int width;
    private int height;
    private boolean resizable = true;
    private volatile ModalResult modalResult = ModalResult.CANCEL;

    /** The user of the stand-in: acts on each window shown modally; null: no user, every modal window is cancelled. */
    public static void setModalHandler(Consumer<GuiWindow> handler) {
        modalHandler = handler;
    }

    /** The busy cursor of the application. */
    public static void setBusy(boolean isBusy) {
        busy = isBusy;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void sq(boolean resizable) {
        this.resizable = resizable;
    }

    /** Lays the window out: nothing is drawn. */
    public void dde() {
    }

    public ModalResult getModalResult() {
        return modalResult;
    }

    public void setModalResult(ModalResult modalResult) {
        this.modalResult = modalResult;
    }

    public void e(ModalResult modalResult) {
        setModalResult(modalResult);
    }

    public ModalResult showModal(GuiWindow parent) {
        Consumer<GuiWindow> user = modalHandler;
        modalResult = ModalResult.CANCEL;
        if (user == null) {
            return ModalResult.CANCEL;
        }
        setVisible(true);
        user.accept(this);
        setVisible(false);
        return modalResult;
    }

    public ModalResult e(GuiWindow parent) {
        return showModal(parent);
    }
}
