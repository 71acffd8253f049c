// Stand-in for the host's message dialog: a modal window whose text is the message.
package de.cyvelix.framework.modules.gui.dialogs.messagedialog;

import de.cyvelix.framework.modules.gui.controls.GuiWindow;

public class MessageDialog extends GuiWindow {
    private MessageDialog(String message) {
        setText(message);
    }

    public String getMessage() {
        return getText();
    }

    public static void show(String message) {
        new MessageDialog(message).showModal();
    }
}
