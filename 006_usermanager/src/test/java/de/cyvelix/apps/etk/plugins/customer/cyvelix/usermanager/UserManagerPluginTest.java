package de.cyvelix.apps.etk.plugins.customer.cyvelix.usermanager;

import de.cyvelix.apps.etk.base.forms.b_2;
import de.cyvelix.apps.etk.base.misc.f;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.c;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.usermanager.forms.UserManagerProfilForm.ProfilType;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.usermanager.forms.UserManagerProfilForm;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.usermanager.model.ViewerStartUserManager;
import de.cyvelix.apps.etk.viewer.ViewerApplication;
import de.cyvelix.framework.modules.gui.ModalHandler;
import de.cyvelix.framework.modules.gui.app.AppDirectories;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiCheckbox;
import de.cyvelix.framework.modules.gui.controls.GuiWindow;
import de.cyvelix.framework.modules.gui.controls.buttonpanel.GuiButtonOnPanel;
import de.cyvelix.framework.modules.gui.controls.buttonpanel.GuiButtonPanel;
import de.cyvelix.framework.modules.gui.dialogs.messagedialog.MessageDialog;
import de.cyvelix.framework.modules.gui.session.Session;
import de.cyvelix.framework.utils.FrameworkUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class UserManagerPluginTest {
    /**
     * Messages are compared as shown, with their error: or !! prefixes.
     */
    private static final String INVALID_KEY = "error: Der Aktivierungsschlüssel ist ungültig!";
    private static final String REQUEST = "!!Aktivierungsschlüssel anfordern...";

    @TempDir
    Path appData;

    private final UserManagerPlugin plugin = new UserManagerPlugin();
    private final List<String> opened = new ArrayList<>();
    private c project;

    @BeforeEach
    void open() throws Exception {
        project = EtkProject.open(Path.of("../example/data/usermanager"));
        ViewerApplication.getInstance().setProject(project);
        Session.start(Map.of());
        plugin.setProject(project);
        // Points the data folders into the temp folder, so DataTarget 1 and 2 write files there.
        AppDirectories.setDataDirs(appData.resolve("global"), appData.resolve("user"));
        MessageDialog.getShown().clear();
        ViewerStartUserManager.copyToClipboardChecked = false;
    }

    @AfterEach
    void noUser() {
        // Clears the handler, so no later code acts with this test's user.
        ModalHandler.set(null);
    }

    /** The user on the open window: records its title, then does what the test asks. */
    private void user(java.util.function.Consumer<GuiWindow> actions) {
        // Message dialogs are neither recorded nor acted on; MessageDialog.getShown() collects
        // their texts instead.
        ModalHandler.set(window -> {
            if (window instanceof MessageDialog) {
                return;
            }
            // The title is recorded before acting, so opened shows each window even when the
            // actions open the next one.
            opened.add(((GuiWindow) window).getTitle());
            actions.accept((GuiWindow) window);
        });
    }

    private static GuiButtonOnPanel button(GuiWindow window, GuiButtonOnPanel.ButtonType type) {
        return ((GuiButtonPanel) window.find("buttonpanel")).getButton(type);
    }

    /**
     * The least a request accepts: company, user name, a sender address with '@', and an address
     * name.
     */
    private static void fillProfileAndAddress(GuiWindow window) {
        window.find("textfield_Company").setText("Muster GmbH");
        window.find("textfield_UserName").setText("Max Muster");
        window.find("textfield_MailFrom").setText("max@muster.example");
        window.find("address_Name").setText("Muster GmbH");
    }

    @Test
    void startCheckIsRefusedAndOnlyTheFormEndingOkWouldLicense() {
        assertFalse(plugin.aMz());
        assertTrue(plugin.amY());

        // Cancel ends the form without a licence.
        user(window -> button(window, GuiButtonOnPanel.ButtonType.CANCEL).click());
        assertFalse(plugin.anl());
        assertEquals(List.of("!!Aktivierung CD/DVD"), opened);

        // A stored (wrong) key can't be checked without the host's key store: the form opens again.
        ViewerStartUserManager.saveSettings(project, "ActivationKey", "0123456789ABCDEF");
        assertFalse(plugin.anl());
        // The second check opened the form once more.
        assertEquals(2, opened.size());
    }

    @Test
    void menuEntryOpensTheFormEvenWithAStoredKey() {
        // A stored key does not stop the menu entry from opening the form.
        ViewerStartUserManager.saveSettings(project, "ActivationKey", "0123456789ABCDEF");
        f menu = new f();
        plugin.c(menu);
        assertEquals(1, menu.getItems().size());
        assertEquals("!!&Optionen", menu.getItems().get(0).menu);
        assertEquals("!!Aktivierungschlüssel verwalten...", menu.getItems().get(0).text);

        user(window -> button(window, GuiButtonOnPanel.ButtonType.CANCEL).click());
        menu.getItems().get(0).click();
        assertEquals(List.of("!!Aktivierung CD/DVD"), opened);
    }

    @Test
    void okRefusesAnEmptyOrWrongKeyWithTheFormsMessage() {
        user(window -> {
            // The first OK has an empty key, the second a wrong one. Both show the same message,
            // and the window stays open.
            button(window, GuiButtonOnPanel.ButtonType.OK).click();
            window.find("textarea_Key").setText("0123456789abcdef");
            button(window, GuiButtonOnPanel.ButtonType.OK).click();
            assertTrue(window.isVisible());
        });
        assertFalse(plugin.anl());
        assertEquals(List.of(INVALID_KEY, INVALID_KEY), MessageDialog.getShown());
        // A refused key is never stored.
        assertEquals("", ViewerStartUserManager.loadSettingValue(project, "ActivationKey"));
    }

    @Test
    void requestSavesTheProfileAndEndsWhereEncryptionNeedsTheAbsentKey() throws Exception {
        // The outbox is set, yet it is never created, because the request stops before any mail is
        // written.
        project.getConfig().setString("Mail/OutboxFolder", appData.resolve("outbox").toString());
        user(window -> {
            // The E-Mail dialog opens from inside the request, so this one handler serves both
            // windows.
            if (window.getTitle().equals("!!E-Mail")) {
                ((GuiCheckbox) window.find("!!In Zwischenablage kopieren")).click();
                button(window, GuiButtonOnPanel.ButtonType.OK).click();
                return;
            }
            fillProfileAndAddress(window);
            ((GuiButtonOnPanel) window.find("!!Optionen...")).click();
            ((GuiButtonOnPanel) window.find(REQUEST)).click();
        });
        assertFalse(plugin.anl());
        assertEquals(List.of("!!Aktivierung CD/DVD", "!!E-Mail"), opened);
        assertTrue(ViewerStartUserManager.copyToClipboardChecked);
        assertEquals(1, MessageDialog.getShown().size());
        assertTrue(MessageDialog.getShown().get(0).contains("key store is not part of the stand-in"));
        // The box was checked, but nothing reaches the clipboard once the request has stopped.
        assertEquals("", FrameworkUtils.getClipboard());
        assertFalse(Files.exists(appData.resolve("outbox")));
        assertEquals("Muster GmbH", ViewerStartUserManager.loadSettingValue(project, "COMPANYNAME"));
        // ADDRESS joins four address fields with '|' and keeps the empty ones: "Muster GmbH" plus
        // three empties gives "Muster GmbH|||".
        assertEquals("Muster GmbH|||", ViewerStartUserManager.loadSettingValue(project, "ADDRESS"));
    }

    @Test
    void requestNeedsTheShownFieldsAValidSenderAndTheAddress() {
        user(window -> {
            AbstractGuiControl company = window.find("textfield_Company");
            ((GuiButtonOnPanel) window.find(REQUEST)).click();
            assertTrue(company.hasFocus());
            fillProfileAndAddress(window);
            // A sender without '@' is refused with a message of its own.
            window.find("textfield_MailFrom").setText("max.muster");
            ((GuiButtonOnPanel) window.find(REQUEST)).click();
            window.find("textfield_MailFrom").setText("max@muster.example");
            window.find("address_Name").setText("");
            ((GuiButtonOnPanel) window.find(REQUEST)).click();
        });
        // The return value doesn't matter here; only the messages are checked.
        plugin.anl();
        assertEquals(List.of("error: Bitte geben Sie die benötigten Daten ein!", "error: Bitte geben Sie eine gültige E-Mail-Adresse an",
                             "error: Bitte geben Sie die benötigten Daten ein!"), MessageDialog.getShown());
    }

    @Test
    void profileShowsTheFlaggedFieldsAndKeepsItsValues() {
        // Which fields show depends on the project's flags: the company field is visible, the
        // password field is not.
        UserManagerProfilForm form = new UserManagerProfilForm(new b_2(null), null);
        assertTrue(form.isFieldVisible(ProfilType.pCompany));
        assertFalse(form.isFieldVisible(ProfilType.pUserPwd));
        assertEquals("aktivierung@example.com", form.getFieldText(ProfilType.pMailTo));

        ((AbstractGuiControl) form.i()).find("textfield_UserName").setText("Max Muster");
        form.saveProfile();
        // A new form reads back what saveProfile() stored.
        assertEquals("Max Muster", new UserManagerProfilForm(new b_2(null), null).getFieldText(ProfilType.pUserName));
    }

    @Test
    void dataTargetChoosesRegistryGlobalOrUserFile() throws Exception {
        Path global = appData.resolve("global/Docware/Viewer/UserManager/471100/Werkstatt/Data.xml");
        Path user = appData.resolve("user/Docware/Viewer/UserManager/471100/Werkstatt/Data.xml");
        project.getConfig().setString("VIEWER/Kennung", "Werkstatt");
        // 9 is included as a value that names no store.
        for (String target : new String[]{"0", "9", "1", "2"}) {
            project.getConfig().setString("Plugin/Viewerstart/DataTarget", target);
            ViewerStartUserManager.saveSettings(project, "USERNAME", "user in " + target);
            assertEquals("user in " + target, ViewerStartUserManager.loadSettingValue(project, "USERNAME"));
            // A file left from an earlier round only counts if it holds this round's value.
            assertEquals(target.equals("1"), Files.exists(global) && Files.readString(global).contains("user in " + target));
            assertEquals(target.equals("2"), Files.exists(user) && Files.readString(user).contains("user in " + target));
        }
        // 9 is no store: like 0 the registry, where the value written under 9 stands now.
        project.getConfig().setString("Plugin/Viewerstart/DataTarget", "0");
        assertEquals("user in 9", ViewerStartUserManager.loadSettingValue(project, "USERNAME"));
    }

    @Test
    void requestDataHoldsTheEntriesTheFlagsChoose() {
        // Each entry has its own flag per set. The last argument picks the set: true gives data,
        // false gives keys.
        project.getConfig().setString("Plugin/Viewerstart/PCName/data", "false");
        project.getConfig().setString("Plugin/Viewerstart/UserPass/keys", "true");
        String head = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Cyvelix_Viewerstart><PPLicenseNumber>471100</PPLicenseNumber>";
        // '&' in the company name is escaped as &amp;.
        assertEquals(head + "<Company>A &amp; B</Company><Username>Max</Username><CDIdentifier>KATALOG-2024-01</CDIdentifier>"
                     + "<Address>x|y</Address><Mail>m@x.de</Mail></Cyvelix_Viewerstart>",
                     ViewerStartUserManager.buildRequestData(project.getConfig(), "A & B", "Max", "pw", "m@x.de", "x|y", true));
        assertEquals(head + "<Company>A &amp; B</Company><Username>Max</Username><Userpass>pw</Userpass>"
                     + "<CDIdentifier>KATALOG-2024-01</CDIdentifier></Cyvelix_Viewerstart>",
                     ViewerStartUserManager.buildRequestData(project.getConfig(), "A & B", "Max", "pw", "m@x.de", "x|y", false));
    }

    @Test
    void activationMailGoesToTheOutboxWithTheRequestAttached() throws Exception {
        // Without Mail/OutboxFolder the mail fails with a message and returns false.
        assertFalse(ViewerStartUserManager.sendActivationMail(project, "REQUEST", "max@muster.example", "Betreff", "aktivierung@example.com"));
        assertEquals(List.of("error: No outbox folder is set (Mail/OutboxFolder)"), MessageDialog.getShown());

        Path outbox = appData.resolve("outbox");
        project.getConfig().setString("Mail/OutboxFolder", outbox.toString());
        assertTrue(ViewerStartUserManager.sendActivationMail(project, "REQUEST", "max@muster.example", "Betreff", "aktivierung@example.com"));
        List<Path> files;
        try (Stream<Path> list = Files.list(outbox)) {
            // Sorted by path, the request attachment comes first and the mail file second.
            files = list.sorted().toList();
        }
        assertEquals(2, files.size());
        assertTrue(Files.readString(files.get(1)).startsWith("From: max@muster.example\nTo: aktivierung@example.com\nSubject: Betreff\n"));
        // The attachment holds the request text in UTF-16LE.
        assertEquals("REQUEST", new String(Files.readAllBytes(files.get(0)), StandardCharsets.UTF_16LE));
    }
}
