package example;

import de.cyvelix.apps.etk.base.config.EtkConfig;
import de.cyvelix.apps.etk.base.misc.f;
import de.cyvelix.apps.etk.base.project.c;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.usermanager.UserManagerPlugin;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.usermanager.model.ViewerStartUserManager;
import de.cyvelix.framework.modules.gui.ModalHandler;
import de.cyvelix.framework.modules.gui.app.AbstractApplication;
import de.cyvelix.framework.modules.gui.app.AppDirectories;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiCheckbox;
import de.cyvelix.framework.modules.gui.controls.GuiWindow;
import de.cyvelix.framework.modules.gui.controls.buttonpanel.GuiButtonOnPanel;
import de.cyvelix.framework.modules.gui.controls.buttonpanel.GuiButtonPanel;
import de.cyvelix.framework.modules.gui.dialogs.messagedialog.MessageDialog;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The host's part for 006_usermanager: asks the plug-in's licence (refused by the host's licence
 * manager), runs its start check and its menu entry, and acts as the user on the activation form
 * (through the modal handler). Then prints the profile as stored and the request data.
 */
public class UserManagerExample {
    private static final String[] SETTINGS = {"COMPANYNAME", "USERNAME", "EMAIL", "ADDRESS", "ActivationKey"};

    public static void main(String[] args) throws Exception {
        c project = Host.open(args);
        // The data directories point into a fresh temporary folder set before the plug-in is
        // created, so the walk at the end finds only what this run wrote.
        Path appData = Files.createTempDirectory("usermanager-appdata");
        AppDirectories.setDataDirs(appData.resolve("global"), appData.resolve("user"));
        UserManagerPlugin plugin = new UserManagerPlugin();
        plugin.setProject(project);

        System.out.println("Plug-in " + plugin.amX() + ", offered in mode nUE: " + plugin.checkApplicationMode(AbstractApplication.ApplicationMode.nUE));
        System.out.println("aMz() licence \"ViewerSecurityPlugin\": " + plugin.aMz());

        System.out.println("\n1. Start check anl() without a stored key");
        // Set before anl(), so the form the start check opens is answered by this handler.
        ModalHandler.set(asUser(window -> {
            show(window);
            System.out.println("  user: OK with an empty key");
            // The form is answered twice: OK with the key field left empty, then Cancel.
            okButton(window).click();
            System.out.println("  user: Cancel");
            cancelButton(window).click();
        }));
        System.out.println("anl(): " + plugin.anl());

        System.out.println("\n2. Main menu");
        f menu = new f();
        plugin.c(menu);
        for (f.Item item : menu.getItems()) {
            System.out.println("  " + TranslationHandler.translate(item.menu) + " > " + TranslationHandler.translate(item.text));
        }
        // Replaced before the menu click; this one handles the whole activation form.
        ModalHandler.set(asUser(window -> {
            System.out.println("3. Activation form");
            type(window, "textfield_Company", "Muster GmbH");
            type(window, "textfield_UserName", "Max Muster");
            // Three requests with growing data: a sender without '@', a full sender without postal
            // address, then everything.
            type(window, "textfield_MailFrom", "max.muster");
            System.out.println("  user: request with sender \"max.muster\"");
            click(window, "!!Aktivierungsschlüssel anfordern...");
            type(window, "textfield_MailFrom", "max.muster@muster.example");
            System.out.println("  user: request without an address");
            click(window, "!!Aktivierungsschlüssel anfordern...");
            // Each configured field is typed into the control "address_" plus its name; an empty
            // list types nothing.
            for (String field : project.getConfig().getStringList("Address/Fields")) {
                type(window, "address_" + field, "Muster " + field);
            }
            System.out.println("  user: Optionen...");
            click(window, "!!Optionen...");
            // Read after the options window, handled in asUser, has ticked the checkbox.
            System.out.println("  copy the request to the clipboard: " + ViewerStartUserManager.copyToClipboardChecked);
            type(window, "textarea_Key", "0123456789abcdef");
            System.out.println("  user: OK with the key 0123456789abcdef");
            okButton(window).click();
            System.out.println("  user: request with all data");
            click(window, "!!Aktivierungsschlüssel anfordern...");
            System.out.println("  user: Cancel");
            cancelButton(window).click();
        }));
        // Only the first menu item is used; get(0) throws when the plug-in added none.
        System.out.println("  user chooses " + TranslationHandler.translate(menu.getItems().get(0).text));
        menu.getItems().get(0).click();

        System.out.println("\n4. Profile in the store of Plugin/Viewerstart/DataTarget="
                           + project.getConfig().getString("Plugin/Viewerstart/DataTarget", ""));
        try (Stream<Path> files = Files.walk(appData)) {
            // Path.endsWith compares whole name elements, so only a file named exactly Data.xml
            // matches, not "OldData.xml".
            List<Path> written = files.filter(file -> file.endsWith("Data.xml")).collect(Collectors.toList());
            System.out.println(written.isEmpty() ? "  no Data.xml written: the store is the registry" : "  file: " + written);
        }
        for (String name : SETTINGS) {
            System.out.println("  " + name + " = " + ViewerStartUserManager.loadSettingValue(project, name));
        }

        System.out.println("\nStart check anl() with the stored key");
        // With a key stored, any form that still opens is cancelled at once.
        ModalHandler.set(asUser(window -> {
            System.out.println("  form opened again: " + TranslationHandler.translate(window.getTitle()) + "; user: Cancel");
            cancelButton(window).click();
        }));
        System.out.println("anl(): " + plugin.anl());

        System.out.println("\n5. Request data");
        EtkConfig config = project.getConfig();
        String company = ViewerStartUserManager.loadSettingValue(project, "COMPANYNAME");
        String user = ViewerStartUserManager.loadSettingValue(project, "USERNAME");
        String email = ViewerStartUserManager.loadSettingValue(project, "EMAIL");
        String address = ViewerStartUserManager.loadSettingValue(project, "ADDRESS");
        System.out.println("  request (<X>/data): " + ViewerStartUserManager.buildRequestData(config, company, user, "", email, address, true));
        // The key variant passes empty email and address and false.
        System.out.println("  key data (<X>/keys): " + ViewerStartUserManager.buildRequestData(config, company, user, "", "", "", false));
    }

    /** The user's part on the activation form; on the mail options the user ticks "copy to clipboard" and confirms. */
    private static Consumer<Object> asUser(Consumer<GuiWindow> onActivationForm) {
        return object -> {
            // Message dialogs are only printed; no button is clicked.
            if (object instanceof MessageDialog) {
                System.out.println("  message: " + ((MessageDialog) object).getMessage());
                return;
            }
            GuiWindow window = (GuiWindow) object;
            // Matched by the untranslated key, so the language in use does not affect the match.
            if (window.getTitle().equals("!!E-Mail")) {
                System.out.println("  options window " + TranslationHandler.translate(window.getTitle()) + "; user: ticks \"In Zwischenablage kopieren\", OK");
                ((GuiCheckbox) window.find("!!In Zwischenablage kopieren")).click();
                okButton(window).click();
            } else {
                onActivationForm.accept(window);
            }
        };
    }

    private static void show(GuiWindow window) {
        System.out.println("  form opened: " + TranslationHandler.translate(window.getTitle()));
        for (AbstractGuiControl tab : window.find("tabbedpane_0").getChildren()) {
            // Hidden tabs are listed too, marked as such.
            System.out.println("  tab " + TranslationHandler.translate(tab.getTitle()) + (tab.isVisible() ? "" : " (hidden)"));
        }
        for (String field : new String[]{"Company", "UserName", "UserPassword", "MailFrom", "MailTo"}) {
            AbstractGuiControl text = window.find("textfield_" + field);
            // Hidden fields print no text.
            System.out.println("  field " + field + ": " + (text.isVisible() ? "\"" + text.getText() + "\"" : "(hidden)"));
        }
    }

    private static void type(GuiWindow window, String name, String text) {
        window.find(name).setText(text);
    }

    private static void click(GuiWindow window, String text) {
        ((GuiButtonOnPanel) window.find(text)).click();
    }

    private static GuiButtonOnPanel okButton(GuiWindow window) {
        return ((GuiButtonPanel) window.find("buttonpanel")).getButton(GuiButtonOnPanel.ButtonType.OK);
    }

    private static GuiButtonOnPanel cancelButton(GuiWindow window) {
        return ((GuiButtonPanel) window.find("buttonpanel")).getButton(GuiButtonOnPanel.ButtonType.CANCEL);
    }
}
