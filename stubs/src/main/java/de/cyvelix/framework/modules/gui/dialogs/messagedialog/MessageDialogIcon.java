// Stand-in for the host's message dialog icons: the name of the image, nothing is drawn.
package de.cyvelix.framework.modules.gui.dialogs.messagedialog;

public enum MessageDialogIcon {
    INFORMATION;

    public String getImage() {
        return name().toLowerCase();
    }
}
