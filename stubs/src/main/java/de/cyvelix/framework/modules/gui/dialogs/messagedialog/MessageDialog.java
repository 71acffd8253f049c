// Stand-in for the host's message dialogs: a modal window whose text is the translated message; each
// message shown is kept with its kind (info, error, warning). A dialog with buttons answers the
// caption of the button the user clicks ("" when none is).
package de.cyvelix.framework.modules.gui.dialogs.messagedialog;

import de.cyvelix.framework.modules.gui.controls.GuiButton;
import de.cyvelix.framework.modules.gui.controls.GuiWindow;
import de.cyvelix.framework.modules.gui.dialogs.ModalResult;
import de.cyvelix.framework.modules.gui.event.GuiEvent;
import de.cyvelix.framework.modules.gui.event.GuiEventListener;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;

import java.util.ArrayList;
import java.util.List;

public class MessageDialog extends GuiWindow {
    private static final List<String> shown = new ArrayList<>();

    private String answer = "";

    private MessageDialog(String text) {
        setText(TranslationHandler.translate(text));
    }

    public String getMessage() {
        return getText();
    }

    private static String show(String kind, String text, String title, String[] buttons) {
        MessageDialog dialog = new MessageDialog(text);
        dialog.setTitle(title);
        for (String caption : buttons) {
            GuiButton button = new GuiButton(caption);
            button.addEventListener(new GuiEventListener("actionPerformedEvent") {
                @Override
                public void fire(GuiEvent event) {
                    dialog.answer = caption;
                    dialog.setModalResult(ModalResult.OK);
                    dialog.setVisible(false);
                }
            });
            dialog.addChild(button);
        }
        shown.add(kind + ": " + dialog.getMessage());
        dialog.showModal();
        return dialog.answer;
    }

    public static String showWithButtons(String message, String title, String image, String[] buttons) {
        return show("info", message, title, buttons);
    }

    public static void show(String text) {
        show("info", text, "", new String[]{"!!OK"});
    }

    public static void showError(String text) {
        show("error", text, "", new String[]{"!!OK"});
    }

    public static void showWarning(String text) {
        show("warning", text, "", new String[]{"!!OK"});
    }

    /** The messages shown so far ("info: ...", "error: ...", "warning: ..."). */
    public static List<String> getShown() {
        return shown;
    }
}
