// Stand-in for the host's mail settings dialog: a window "!!E-Mail" with a panel for additional
// controls ("additionalPanel") and OK/Cancel ("buttonpanel"), shown modal.
package de.cyvelix.apps.etk.base.config.mail.forms;

import de.cyvelix.apps.etk.base.config.mail.model.MailAttachmentType;
import de.cyvelix.apps.etk.base.config.mail.model.MailDialogModel;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.controls.GuiWindow;
import de.cyvelix.framework.modules.gui.controls.buttonpanel.GuiButtonOnPanel;
import de.cyvelix.framework.modules.gui.controls.buttonpanel.GuiButtonPanel;
import de.cyvelix.framework.modules.gui.dialogs.ModalResult;
import de.cyvelix.framework.modules.gui.event.Event;
import de.cyvelix.framework.modules.gui.event.EventListener;

import java.util.EnumSet;

public class MailDialog {
    private final GuiWindow window = new GuiWindow();
    private final GuiPanel additionalPanel = new GuiPanel();

    public MailDialog(MailDialogModel model, GuiWindow parent, EnumSet<MailAttachmentType> attachmentTypes) {
        window.setTitle("!!E-Mail");
        additionalPanel.setName("additionalPanel");
        window.addChild(additionalPanel);
        GuiButtonPanel buttons = new GuiButtonPanel();
        buttons.setName("buttonpanel");
        buttons.getButton(GuiButtonOnPanel.ButtonType.OK).setModalResult(ModalResult.OK);
        buttons.getButton(GuiButtonOnPanel.ButtonType.CANCEL).setModalResult(ModalResult.CANCEL);
        window.addChild(buttons);
    }

    public GuiPanel getAdditionalPanel() {
        return additionalPanel;
    }

    /** The dialog's listener for its controls; the stand-in's dialog has no mail fields to update. */
    public EventListener getEventListener() {
        return new EventListener("onChangeEvent") {
            @Override
            public void fire(Event event) {
            }
        };
    }

    public GuiWindow getWindow() {
        return window;
    }

    public ModalResult showModal() {
        return window.showModal();
    }
}
