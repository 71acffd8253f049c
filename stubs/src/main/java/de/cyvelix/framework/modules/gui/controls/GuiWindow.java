// Stand-in for the host's window: title and the list of open windows. showModal() can't wait
// for a person: it runs the stand-in's modal handler (ModalHandler, acting as the user on the open
// window), closes the window and returns the result the window's own code set; with no handler it
// returns CANCEL at once.
package de.cyvelix.framework.modules.gui.controls;

import de.cyvelix.framework.modules.gui.ModalHandler;
import de.cyvelix.framework.modules.gui.dialogs.ModalResult;
import de.cyvelix.framework.modules.gui.misc.images.FrameworkImage;

import java.util.ArrayList;
import java.util.List;

public class GuiWindow extends AbstractGuiControl {
    private static final List<GuiWindow> openWindows = new ArrayList<>();

    private String title = "";
    private volatile ModalResult modalResult = ModalResult.NONE;

    public GuiWindow() {
        super.setVisible(false);
    }

    /** The visible windows, oldest first. */
    public static synchronized List<GuiWindow> getOpenWindows() {
        return new ArrayList<>(openWindows);
    }

    /** Opening adds the window to the open windows; closing removes it and fires "closedEvent". */
    @Override
    public void setVisible(boolean visible) {
        boolean wasVisible = isVisible();
        super.setVisible(visible);
        synchronized (GuiWindow.class) {
            if (visible) {
                openWindows.remove(this);
                openWindows.add(this);
            } else {
                openWindows.remove(this);
            }
        }
        if (wasVisible && !visible) {
            fireEvent("closedEvent");
        }
    }

    /** The busy cursor of the application: nothing is shown. */
    public static void setBusy(boolean isBusy) {
    }

    public static void showWaitCursor(boolean isBusy) {
        setBusy(isBusy);
    }

    public static void setWaitCursor(boolean isBusy) {
        setBusy(isBusy);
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

    /** Shows the window modally: the modal handler acts on it, then the window is closed. */
    public ModalResult showModal() {
        modalResult = ModalResult.NONE;
        setVisible(true);
        if (!ModalHandler.run(this)) {
            modalResult = ModalResult.CANCEL;
        }
        setVisible(false);
        return modalResult;
    }

    public ModalResult e(GuiWindow parent) {
        return showModal();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(FrameworkImage icon) {
    }

    public void setIcon(FrameworkImage icon, FrameworkImage smallIcon) {
        setIcon(icon);
    }

    public void pack() {
    }

    public void sq(boolean resizable) {
    }

    /** Lays the window out: nothing is drawn. */
    public void dde() {
    }

    public void applyViewerStyle(String styleName, String themeName) {
    }
}
