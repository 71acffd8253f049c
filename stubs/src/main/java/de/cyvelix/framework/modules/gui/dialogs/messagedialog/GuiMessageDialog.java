// Stand-in for the host's message dialog under its name GuiMessageDialog: a one-line delegate.
package de.cyvelix.framework.modules.gui.dialogs.messagedialog;

public class GuiMessageDialog {
    public static void show(String message) {
        MessageDialog.show(message);
    }
}
