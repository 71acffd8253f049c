// Stand-in for the host's message dialog: a modal window with the message and one button per
// answer; the answer is the caption of the button the user clicks ("" when none is).
package de.cyvelix.framework.modules.gui.dialogs.messagedialog;

import de.cyvelix.framework.modules.gui.controls.GuiButton;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.GuiWindow;
import de.cyvelix.framework.modules.gui.dialogs.ModalResult;
import de.cyvelix.framework.modules.gui.event.GuiEvent;
import de.cyvelix.framework.modules.gui.event.GuiEventListener;

public class MessageDialog extends GuiWindow {
    private String message = "";
    private String answer = "";

    protected MessageDialog() {
    }

    public String getMessage() {
        return message;
    }

    public static String showWithButtons(String message, String title, String image, String[] buttons) {
        MessageDialog dialog = new MessageDialog();
        dialog.message = message;
        dialog.setTitle(title);
        dialog.addChild(new GuiLabel(message));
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
        dialog.showModal(null);
        return dialog.answer;
    }

    public static void show(String message) {
        showWithButtons(message, "", MessageDialogIcon.INFORMATION.getImage(), new String[]{"!!OK"});
    }
}
