// Stand-in for the host's modal message box: its text; the modal handler sees it and closes it.
package de.cyvelix.framework.modules.gui.dialogs.messagedialog;

import de.cyvelix.framework.modules.gui.ModalHandler;

public class MessageDialog {
    private final String message;

    private MessageDialog(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public static void show(String message) {
        ModalHandler.run(new MessageDialog(message));
    }
}
