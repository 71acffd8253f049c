package de.cyvelix.apps.etk.plugins.customer.cyvelix.km.bulletin;

import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.FormConnector;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.km.ServiceBulletin;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.GuiWindow;
import de.cyvelix.framework.modules.gui.controls.buttonpanel.GuiButtonPanel;
import de.cyvelix.framework.modules.gui.event.GuiEvent;
import de.cyvelix.framework.modules.gui.event.GuiEventListener;
import de.cyvelix.framework.modules.gui.misc.image.FrameworkImage;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;

import java.text.SimpleDateFormat;

/**
 * Modaler Dialog mit einem Service Bulletin; danach gilt es für den Benutzer als gelesen.
 */
public class ServiceBulletinDialog extends AbstractForm {

    private final ServiceBulletin bulletin;
    private GuiWindow window;

    public ServiceBulletinDialog(FormConnector connector, AbstractForm parentForm, ServiceBulletin bulletin) {
        super(connector, parentForm);
        this.bulletin = bulletin;
        // Built at construction, so the bulletin must already be loaded with a date, which is
        // formatted right away.
        createWindow(null);
    }

    @Override
    protected void createWindow(TranslationHandler translation) {
        window = new GuiWindow();
        window.setTranslationHandler(translation);
        window.setTitle(bulletin.getSubject());
        window.setIcon(new FrameworkImage("imgPlugin_KnowledgeManager_serviceBulletinDialogIcon"));
        // Shown as dd.MM.yyyy, e.g. 12.03.2024.
        window.addChild(new GuiLabel(new SimpleDateFormat("dd.MM.yyyy").format(bulletin.getDate())));
        window.addChild(new GuiLabel(bulletin.getSubject()));
        if (bulletin.isImportant()) {
            window.addChild(new GuiLabel("!!wichtige Information"));
        }
        GuiButtonPanel buttonPanel = new GuiButtonPanel();
        buttonPanel.setDialogStyle(GuiButtonPanel.DialogStyle.CLOSE);
        buttonPanel.addEventListener(new GuiEventListener("buttonCloseActionPerformedEvent") {
            @Override
            public void fire(GuiEvent event) {
                // Close only hides the window; the dialog is not disposed here.
                window.setVisible(false);
            }
        });
        window.addChild(buttonPanel);
    }

    @Override
    public AbstractGuiControl getWindow() {
        return window;
    }

    /**
     * Zeigt den Dialog modal und vermerkt das Bulletin danach als gelesen.
     */
    public void show() {
        // markRead runs only after showModal returns, so the read row is written once the dialog
        // has been shown.
        window.showModal();
        bulletin.markRead(getProject());
    }
}
