// Stand-in for the host's message dialog: a modal window whose text is the message.
package de.cyvelix.framework.modules.gui.dialogs.messagedialog;

import de.cyvelix.framework.modules.gui.controls.GuiWindow;

public class MessageDialog {
    public static void show(String message) {
        GuiWindow window = new GuiWindow();
        window.setText(message);
        window.showModal();
    }
}
