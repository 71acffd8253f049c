// Stand-in for the host's message dialogs: a modal window whose text is the translated message; each
// message shown is kept with its kind (info, error, warning).
package de.cyvelix.framework.modules.gui.dialogs.messagedialog;

import de.cyvelix.framework.modules.gui.controls.GuiWindow;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;

import java.util.ArrayList;
import java.util.List;

public class MessageDialog extends GuiWindow {
    private static final List<String> shown = new ArrayList<>();

    private MessageDialog(String text) {
        setText(TranslationHandler.translate(text));
    }

    public String getMessage() {
        return getText();
    }

    private static void show(String kind, String text) {
        MessageDialog dialog = new MessageDialog(text);
        shown.add(kind + ": " + dialog.getMessage());
        dialog.showModal();
    }

    public static void show(String text) {
        show("info", text);
    }

    public static void showError(String text) {
        show("error", text);
    }

    public static void showWarning(String text) {
        show("warning", text);
    }

    /** The messages shown so far ("info: ...", "error: ...", "warning: ..."). */
    public static List<String> getShown() {
        return shown;
    }
}
