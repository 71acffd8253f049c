// Stand-in for the host's message dialogs: a message is translated, printed and kept in the list of
// shown messages; it needs no answer.
package de.cyvelix.framework.modules.gui.dialogs.messagedialog;

import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;

import java.util.ArrayList;
import java.util.List;

public class MessageDialog {
    private static final List<String> shown = new ArrayList<>();

    private static void show(String kind, String text) {
        String message = kind + ": " + TranslationHandler.translate(text);
        shown.add(message);
        System.out.println("[message] " + message);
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
