// Stand-in for the host's window: title, icon and the list of open windows. A modal window runs the
// stand-in's modal handler (ModalHandler, acting as the user), then closes; with none it closes at once.
package de.cyvelix.framework.modules.gui.controls;

import de.cyvelix.framework.modules.gui.ModalHandler;
import de.cyvelix.framework.modules.gui.misc.images.FrameworkImage;

import java.util.ArrayList;
import java.util.List;

public class GuiWindow extends AbstractGuiControl {
    private static final List<GuiWindow> openWindows = new ArrayList<>();

    private String title = "";
    private FrameworkImage icon;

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

    /** Shows the window modally: the modal handler acts on it, then the window is closed. */
    public void showModal() {
        setVisible(true);
        ModalHandler.run(this);
        setVisible(false);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(FrameworkImage icon) {
        this.icon = icon;
    }
}
