package de.cyvelix.apps.etk.plugins.customer.cyvelix.km;

import de.cyvelix.apps.etk.base.config.EtkConfig;
import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.ViewerConnector;
import de.cyvelix.apps.etk.base.mechanic.listview.forms.AbstractPartsListIcon;
import de.cyvelix.apps.etk.base.misc.MainMenu;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.c;
import de.cyvelix.apps.etk.base.project.docu.ChapterIcon;
import de.cyvelix.apps.etk.base.project.docu.EtkDataChapterEntry;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPartListEntry;
import de.cyvelix.apps.etk.base.viewermain.forms.MainButtonInfo;
import de.cyvelix.apps.etk.base.viewermain.forms.MainViewerForm;
import de.cyvelix.apps.etk.base.viewermain.forms.ViewerMainWindow;
import de.cyvelix.apps.etk.viewer.ViewerApplication;
import de.cyvelix.framework.combimodules.config_gui.ConfigurationPage;
import de.cyvelix.framework.combimodules.config_gui.ConfigurationWindow;
import de.cyvelix.framework.modules.gui.ModalHandler;
import de.cyvelix.framework.modules.gui.app.AbstractApplication;
import de.cyvelix.framework.modules.gui.app.ApplicationInfo;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.GuiWindow;
import de.cyvelix.framework.modules.gui.controls.misc.DWFontStyle;
import de.cyvelix.framework.modules.gui.controls.table.GuiTable;
import de.cyvelix.framework.modules.gui.controls.table.GuiTableRow;
import de.cyvelix.framework.modules.gui.design.Design;
import de.cyvelix.framework.modules.gui.design.Designs;
import de.cyvelix.framework.modules.gui.misc.logger.Logger;
import de.cyvelix.framework.modules.gui.responsive.base.theme.DesignTheme;
import de.cyvelix.framework.modules.gui.session.Session;
import de.cyvelix.util.file.DWFile;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * End-to-end tests of the plugin against the sample project folder; each test opens the project
 * again.
 */
class KnowledgeManagerPluginTest {
    /**
     * Relative to the working directory, so the tests must run from the module folder.
     */
    private static final Path SAMPLE = Path.of("../example/data/km");

    private c project;
    private KnowledgeManagerPlugin plugin;
    private ViewerConnector connector;
    private final List<String> dialogs = new ArrayList<>();

    @BeforeEach
    void resetHost() {
        // The database check state is static and would otherwise carry over from an earlier test.
        KnowledgeManagerPlugin.dbState = KnowledgeManagerPlugin.DB_STATE.NOT_CHECKED_YET;
        // Hides windows left by earlier tests so that openTable finds this test's window last.
        GuiWindow.getOpenWindows().forEach(window -> window.setVisible(false));
        // Modal windows are recorded as title plus text instead of blocking, and the dialogs
        // assertions read this list.
        ModalHandler.set(window -> dialogs.add(((GuiWindow) window).getTitle() + ((GuiWindow) window).getText()));
    }

    /** Starts the application on a project folder as the example does. */
    private void open(Path folder, boolean classicLayout, boolean clientMode) throws IOException {
        project = EtkProject.open(folder);
        ViewerApplication.getInstance().setProject(project);
        Session.start(Map.of());
        EtkConfig appConfig = new EtkConfig();
        appConfig.setString("ippsettings/base/dwkPath", folder.toString());
        AbstractApplication.start(appConfig, clientMode, true);
        ApplicationInfo.getInstance().setClassicLayout(classicLayout);
        plugin = new KnowledgeManagerPlugin();
        plugin.setProject(project);
        connector = new ViewerConnector(project, null);
        MainViewerForm mainForm = new MainViewerForm();
        // showServiceBulletins opens from the main form's active form, so one must be set.
        mainForm.setActiveForm(new AbstractForm(connector));
        ViewerApplication.getInstance().getMainWindow().setMainForm(mainForm);
    }

    /** A copy of the sample with one config line replaced and without the given tables. */
    private static Path sampleCopy(Path folder, String configFrom, String configTo, String... droppedTables) throws IOException {
        Files.createDirectories(folder.resolve("db"));
        try (Stream<Path> tables = Files.list(SAMPLE.resolve("db"))) {
            for (Path table : tables.collect(Collectors.toList())) {
                // Table files are named after their table plus .csv, so passing U_SB_READ drops
                // U_SB_READ.csv.
                if (!List.of(droppedTables).contains(table.getFileName().toString().replace(".csv", ""))) {
                    Files.copy(table, folder.resolve("db").resolve(table.getFileName()));
                }
            }
        }
        // A plain text replace: if configFrom is not in the sample config, the copy is unchanged.
        Files.writeString(folder.resolve("config.properties"), Files.readString(SAMPLE.resolve("config.properties")).replace(configFrom, configTo));
        return folder;
    }

    private String partListIcon(String lfdnr) {
        EtkDataPartListEntry entry = new EtkDataPartListEntry(project, project.getDbLayer().findRows("KATALOG", new String[]{"K_LFDNR"},
                                                                                                     new String[]{lfdnr}).get(0));
        List<AbstractPartsListIcon> icons = plugin.getPartsListEntries(connector, entry);
        // Only the first icon's image name is compared; "none" stands for an entry without icons.
        return icons.isEmpty() ? "none" : icons.get(0).getImage().getName();
    }

    private static GuiTable openTable() {
        List<GuiWindow> windows = GuiWindow.getOpenWindows();
        // The window opened last is the last in the list.
        return (GuiTable) windows.get(windows.size() - 1).findChild("tableServiceBulletin");
    }

    /** The label texts of a row's cells from the first label on: date and subject. */
    private static List<String> texts(GuiTableRow row) {
        return row.getCells().stream().filter(cell -> cell instanceof GuiLabel && !cell.getText().isEmpty())
                  .map(cell -> cell.getText()).collect(Collectors.toList());
    }

    private static List<String> subjects(GuiTable table) {
        List<String> subjects = new ArrayList<>();
        for (int i = 0; i < table.getRowCount(); i++) {
            // Each row gives "date subject", e.g. "12.03.2024 Ölwechselintervall geändert".
            subjects.add(texts(table.getRow(i)).get(0) + " " + texts(table.getRow(i)).get(1));
        }
        return subjects;
    }

    @Test
    void databaseCheckAcceptsTheSampleWhileTheLicenceCheckRefuses() throws IOException {
        open(SAMPLE, false, false);
        plugin.sessionStarted(Session.getCurrent());
        assertTrue(plugin.isKnowledgeManagerValid());
        assertFalse(plugin.isKbManagerLicensed());
    }

    @Test
    void databaseCheckRefusesAMissingTableAnOldDatabaseAndAnUnloadableProject(@TempDir Path temp) throws IOException {
        open(Path.of("../example/data/km-noread"), false, false);
        plugin.configurationChanged();
        assertFalse(plugin.isKnowledgeManagerValid());
        // Log entries are cut after their first ": " and deduplicated, leaving one message however
        // often the check logs it.
        assertEquals(List.of("Database table U_SB_READ doesn't exist."),
                     Logger.getEntries().stream().filter(e -> e.contains("U_SB_READ")).map(e -> e.substring(e.indexOf(": ") + 2)).distinct()
                           .collect(Collectors.toList()));
        assertEquals(List.of("Knowledge Manager erst nach Anlage der nötigen Tabellen und korrekter Konfiguration verfügbar"), dialogs);
        assertTrue(plugin.getToolbarButtons(null).isEmpty());

        // The same data with DatabaseVersion lowered from 6.4 to 6.2 fails the check.
        open(sampleCopy(temp.resolve("old"), "DatabaseVersion=6.4", "DatabaseVersion=6.2"), false, false);
        plugin.configurationChanged();
        assertFalse(plugin.isKnowledgeManagerValid());

        // The configured dwk path does not load: the session's dwk file is taken instead, and without it the check fails.
        open(SAMPLE, false, false);
        AbstractApplication.getApplication().getConfig().setString("ippsettings/base/dwkPath", temp.resolve("missing").toString());
        plugin.configurationChanged();
        assertFalse(plugin.isKnowledgeManagerValid());
        Session.getCurrent().setAttribute("session_dwk_file", DWFile.get(SAMPLE.toString()));
        plugin.configurationChanged();
        assertTrue(plugin.isKnowledgeManagerValid());
    }

    @Test
    void toolbarButtonDependsOnLayoutAndClientMode() throws IOException {
        open(SAMPLE, false, false);
        List<MainButtonInfo> buttons = plugin.getToolbarButtons(new ViewerMainWindow(connector));
        assertEquals(List.of("ServiceBulletins"), buttons.stream().map(MainButtonInfo::getName).collect(Collectors.toList()));
        buttons.get(0).getAction().run();
        // All four sample bulletins of the project language are listed.
        assertEquals(4, openTable().getRowCount());

        open(SAMPLE, true, true);
        buttons = plugin.getToolbarButtons(new ViewerMainWindow(connector));
        assertEquals(List.of("KnowledgeManagerSynchronize"), buttons.stream().map(MainButtonInfo::getName).collect(Collectors.toList()));
        buttons.get(0).getAction().run();
        // With classic layout in client mode, the button offers synchronisation, and running it
        // shows this dialog.
        assertEquals(List.of("!!Service Bulletins synchronisieren"), dialogs);

        open(SAMPLE, true, false);
        // Classic layout without client mode gets no toolbar button at all.
        assertTrue(plugin.getToolbarButtons(new ViewerMainWindow(connector)).isEmpty());
    }

    @Test
    void mainMenuHasItsEntriesUnderHelpInTheClassicLayoutOnly() throws IOException {
        open(SAMPLE, true, true);
        MainMenu menu = new MainMenu();
        plugin.modifyMainMenu(menu);
        assertEquals(List.of("!!Service Bulletins anzeigen...", "!!Konfiguration Service Bulletins..."),
                     menu.getItems().stream().map(item -> item.text).collect(Collectors.toList()));
        // Both entries go into the Help menu.
        assertEquals("!!&Hilfe", menu.getItems().get(0).menu);

        open(SAMPLE, false, true);
        menu = new MainMenu();
        plugin.modifyMainMenu(menu);
        assertTrue(menu.getItems().isEmpty());
    }

    @Test
    void partListIconOpensTheEntrysBulletins() throws IOException {
        open(SAMPLE, false, false);
        EtkDataPartListEntry entry = new EtkDataPartListEntry(project, project.getDbLayer().findRows("KATALOG", new String[]{"K_LFDNR"},
                                                                                                     new String[]{"00002"}).get(0));
        List<AbstractPartsListIcon> icons = plugin.getPartsListEntries(connector, entry);
        assertEquals(1, icons.size());
        assertEquals("Plugin/RelatedInfo/Servicebulletins", icons.get(0).getKey());
        icons.get(0).onClick(entry, null);
        // Newest first: SB01, then SB02, both linked to entry 00002.
        assertEquals(List.of("12.03.2024 Ölwechselintervall geändert", "05.11.2023 Neue Dichtung für Wasserpumpe"), subjects(openTable()));

        // Closing the list leaves the icon's bulletins as they were: a second click shows the same list.
        List<GuiWindow> windows = GuiWindow.getOpenWindows();
        windows.get(windows.size() - 1).findChild("buttonpanel").fireEvent("buttonCloseActionPerformedEvent");
        icons.get(0).onClick(entry, null);
        assertEquals(List.of("12.03.2024 Ölwechselintervall geändert", "05.11.2023 Neue Dichtung für Wasserpumpe"), subjects(openTable()));
    }

    @Test
    void occurrenceLinkJumpsToItsOnlyTargetAndListsSeveral() throws IOException {
        open(SAMPLE, false, false);
        ServiceBulletinHelper.showServiceBulletins();
        GuiTable table = openTable();
        // SB01 (newest) is linked to one entry: the viewer goes there.
        table.getRow(0).getCells().get(5).getChildren().get(0).fireEvent("mouseReleasedEvent");
        assertEquals("KATALOG MOTOR 00002", connector.getNavigationTarget().getType() + " " + connector.getNavigationTarget().getKey()
                                                  + " " + connector.getNavigationTarget().getKeyLfdnr());
        // SB02 is linked to two entries: a form of its own lists them, titled with its subject.
        table.getRow(2).getCells().get(5).getChildren().get(0).fireEvent("mouseReleasedEvent");
        List<GuiWindow> windows = GuiWindow.getOpenWindows();
        assertEquals("Neue Dichtung für Wasserpumpe", windows.get(windows.size() - 1).getTitle());
        assertEquals(2, openTable().getRowCount());
    }

    @Test
    void iconShowsWhetherAnyBulletinIsImportantAndAnyUnread() throws IOException {
        open(SAMPLE, false, false);
        assertEquals("PLIimportantUnread.png", partListIcon("00002"));
        assertEquals("PLInormalUnread.png", partListIcon("00003"));
        assertEquals("PLIimportantRead.png", partListIcon("00004"));
        assertEquals("PLInormalRead.png", partListIcon("00005"));
        // 00006 has only a bulletin in another language and one of another tree.
        assertEquals("none", partListIcon("00006"));
    }

    @Test
    void chapterIconsForChaptersAndForDocumentsOnLeaves() throws IOException {
        open(SAMPLE, false, false);
        Map<String, String> icons = new java.util.TreeMap<>();
        for (var row : project.getDbLayer().getRows("KAPITEL")) {
            List<ChapterIcon> chapterIcons = plugin.getChapterEntries(connector, new EtkDataChapterEntry(project, row));
            icons.put(row.getFieldValue("KP_NODE"), chapterIcons.stream().map(icon -> icon.getImage().getName()).collect(Collectors.joining(",")));
        }
        // K10 and K11 get one icon each; K1 gets none, so its joined names are "".
        assertEquals(Map.of("K1", "", "K10", "PLIimportantRead.png", "K11", "PLInormalUnread.png"), icons);
        // A null chapter entry yields no icons.
        assertTrue(plugin.getChapterEntries(connector, null).isEmpty());
    }

    @Test
    void bulletinListIsNewestFirstAndOpeningABulletinMarksItRead() throws IOException {
        open(SAMPLE, false, false);
        ServiceBulletinHelper.showServiceBulletins();
        GuiTable table = openTable();
        assertEquals(List.of("12.03.2024 Ölwechselintervall geändert", "20.01.2024 Drehmomenttabelle ergänzt",
                             "05.11.2023 Neue Dichtung für Wasserpumpe", "30.08.2022 Rückruf Bremsleitung"), subjects(table));
        // Column 3 is the subject, bold while the bulletin is unread.
        GuiLabel subject = (GuiLabel) table.getRow(0).getCells().get(3);
        assertEquals(DWFontStyle.BOLD, subject.getFontStyle());

        // Column 4 opens the bulletin dialog; afterwards the subject turns plain.
        table.getRow(0).getCells().get(4).fireEvent("mouseReleasedEvent");
        assertEquals(List.of("Ölwechselintervall geändert"), dialogs);
        assertEquals(DWFontStyle.PLAIN, subject.getFontStyle());
        // A new object reads U_SB_READ again, so this proves the mark reached the database.
        ServiceBulletin reloaded = new ServiceBulletin("SB01");
        reloaded.load(project, ServiceBulletin.LoadType.ltNoBlob);
        assertTrue(reloaded.isRead());
    }

    @Test
    void bulletinListTakesTheProjectLanguageAndLanguageFreeBulletinsOfTheFixedTree(@TempDir Path temp) throws IOException {
        open(sampleCopy(temp, "Project/Language=DE", "Project/Language=EN"), false, false);
        ServiceBulletinHelper.showServiceBulletins();
        // With EN, only the English bulletin and the language-free one of the fixed tree remain.
        assertEquals(List.of("12.03.2024 Oil change interval changed", "20.01.2024 Drehmomenttabelle ergänzt"), subjects(openTable()));
    }

    @Test
    void backgroundSynchronisationAddsTheServersNewRecordsInClientMode() throws Exception {
        open(SAMPLE, false, true);
        plugin.sessionStarted(Session.getCurrent());
        int logged = Logger.getEntries().size();
        plugin.checkSynchronizeNeeded();
        // Polls up to 100 times at 50 ms, about 5 seconds, for the background thread's first log
        // entry.
        for (int i = 0; i < 100 && Logger.getEntries().size() == logged; i++) {
            Thread.sleep(50);
        }
        // The first new entry is the sync task's message. The server supplied two new records,
        // SB07 among them.
        assertEquals("[KNOWLEDGE_MANAGER] INFO: Service Bulletins synchronized: 2 new records", Logger.getEntries().get(logged));
        assertEquals(List.of("Spezialwerkzeug Zahnriemen"), project.getDbLayer().findRows("U_SB_ITEM", new String[]{"U_SB_ID"}, new String[]{"SB07"})
                                                                   .stream().map(row -> row.getFieldValue("U_SB_TITLE")).collect(Collectors.toList()));
    }

    @Test
    void configPageOffersTheLocalNotesFolderReadOnlyWithAGui() throws IOException {
        open(SAMPLE, false, false);
        ConfigurationPage page = plugin.createConfigurationPage(new ConfigurationWindow());
        assertEquals(List.of("/LocalNotesFolder"), page.getOptions().keySet().stream().map(o -> o.getKey()).collect(Collectors.toList()));
        // The notes folder is offered only while the application runs with a GUI; a restart
        // without one makes it null.
        assertEquals("Rueckmeldungen", plugin.getLocalNotesFile().getPath());
        AbstractApplication.start(AbstractApplication.getApplication().getConfig(), false, false);
        assertNull(plugin.getLocalNotesFile());
    }

    @Test
    void designImagesAreRegisteredForTheFlatDesignAndTheTheme() throws IOException {
        open(SAMPLE, false, false);
        // 18 design icons: the flat design ends up with 16 non-null images, while a theme takes
        // all 18.
        assertEquals(18, plugin.getDesignIcons().length);
        plugin.registerDesignImages();
        assertEquals(16, Designs.getFlatDesign().getImages().values().stream().filter(Objects::nonNull).count());
        DesignTheme theme = new DesignTheme(new Design());
        plugin.applyTheme(theme);
        assertEquals(18, theme.getDesign().getImages().values().stream().filter(Objects::nonNull).count());
    }
}
