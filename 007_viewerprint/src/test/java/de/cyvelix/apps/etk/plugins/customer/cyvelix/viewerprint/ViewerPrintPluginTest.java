package de.cyvelix.apps.etk.plugins.customer.cyvelix.viewerprint;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.base.EtkDataObjectFactory;
import de.cyvelix.apps.etk.base.project.c;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.plugins.interfaces.MenuEntryProvider.MenuEntry;
import de.cyvelix.apps.etk.plugins.interfaces.ViewerPluginContext;
import de.cyvelix.apps.etk.util.delphi.paswrapper.ProgressListener;
import de.cyvelix.apps.etk.viewer.ViewerApplication;
import de.cyvelix.framework.combimodules.config_gui.ConfigPanel;
import de.cyvelix.framework.combimodules.config_gui.ConfigurationWindow;
import de.cyvelix.framework.modules.gui.ModalHandler;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiButton;
import de.cyvelix.framework.modules.gui.controls.GuiComboBox;
import de.cyvelix.framework.modules.gui.controls.GuiWindow;
import de.cyvelix.framework.modules.gui.controls.v;
import de.cyvelix.framework.modules.gui.dialogs.messagedialog.MessageDialog;
import de.cyvelix.framework.modules.gui.session.Session;
import de.cyvelix.util.file.DWFile;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ViewerPrintPluginTest {
    private static final Path SAMPLE = Path.of("../example/data/viewerprint");
    private static final AssemblyId FAHRZEUG = new AssemblyId("FAHRZEUG", "");
    private static final AssemblyId MOTOR = new AssemblyId("MOTOR", "");

    @TempDir
    Path out;
    private final ViewerPrintPlugin plugin = new ViewerPrintPlugin();
    private c project;
    /** The user's choice in the print dialog, the administrator's answer in the queue dialog, and the messages seen. */
    private volatile String config = "Katalog mit Unterbaugruppen";
    private volatile List<String> languages = List.of("DE");
    private volatile String queueAnswer = "OK";
    private final List<String> messages = new CopyOnWriteArrayList<>();

    private void open(Path folder, Map<String, String> startParameters) throws Exception {
        project = EtkProject.open(folder);
        ViewerApplication.getInstance().setProject(project);
        Session.start(startParameters);
        plugin.setProject(project);
        // Runs after setProject and reads settings such as the job limit from the configuration.
        plugin.initialize(project.getConfig());
        // Every modal window from here on is answered as the user would answer it.
        ModalHandler.set(window -> actAsUser((GuiWindow) window));
    }

    @AfterEach
    void noUser() {
        ModalHandler.set(null);
    }

    private MenuEntry[] entries(AssemblyId id) {
        return plugin.getMenuEntries(new ViewerPluginContext(project, EtkDataObjectFactory.loadAssembly(project, id), new GuiWindow()));
    }

    private DWFile file(String name) {
        return new DWFile(out.resolve(name).toString());
    }

    private void actAsUser(GuiWindow window) {
        if (window instanceof MessageDialog) {
            messages.add(((MessageDialog) window).getMessage());
            // Clicks the button named by queueAnswer, or OK when the dialog has none.
            GuiButton answer = find(window, GuiButton.class, queueAnswer);
            (answer != null ? answer : find(window, GuiButton.class, "OK")).click();
            return;
        }
        for (v radio : visible(window, v.class)) {
            if (radio.getShownText().equals(config)) {
                radio.setSelected(true);
            }
        }
        // The wizard clicks Weiter only on pages where it is shown and enabled.
        if (find(window, GuiButton.class, "Weiter") != null) {
            find(window, GuiButton.class, "Weiter").click();
        }
        List<GuiComboBox> combos = visible(window, GuiComboBox.class);
        // Stops at the shorter of the combo list and the language list; extra combos keep their
        // value.
        for (int i = 0; i < combos.size() && i < languages.size(); i++) {
            combos.get(i).setSelectedItem(languages.get(i));
        }
        // If there is no Fertigstellen button, find returns null and the test fails with a
        // NullPointerException.
        find(window, GuiButton.class, "Fertigstellen").click();
    }

    /**
     * Walks depth-first and skips hidden controls together with everything below them.
     */
    private static <T extends AbstractGuiControl> List<T> visible(AbstractGuiControl root, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (AbstractGuiControl child : root.getChildren()) {
            if (child.isVisible()) {
                if (type.isInstance(child)) {
                    result.add(type.cast(child));
                }
                result.addAll(visible(child, type));
            }
        }
        return result;
    }

    private static <T extends AbstractGuiControl> T find(AbstractGuiControl root, Class<T> type, String text) {
        // Returns the first enabled match in depth-first order, or null if there is none.
        return visible(root, type).stream().filter(control -> control.getShownText().equals(text) && control.isEnabled()).findFirst().orElse(null);
    }

    /** The administrator's click on "Zeige Warteschlange..."; returns the dialog's text. */
    private String showQueue(String answer) {
        queueAnswer = answer;
        ConfigPanel panel = plugin.createConfigPanel(new ConfigurationWindow());
        find(panel.getPanel(), GuiButton.class, "Zeige Warteschlange...").click();
        // The answer is reset right after the click, so later dialogs get OK.
        queueAnswer = "OK";
        return messages.get(messages.size() - 1);
    }

    private static void await(CountDownLatch latch) throws InterruptedException {
        // A ten-second bound makes a stuck print fail the test instead of hanging it.
        assertTrue(latch.await(10, TimeUnit.SECONDS));
    }

    /** A print started in its own thread, held open after rendering until released. */
    private class HeldPrint implements ProgressListener {
        final CountDownLatch printing = new CountDownLatch(1);
        final CountDownLatch waiting = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        final List<String> texts = new CopyOnWriteArrayList<>();
        final Thread thread;

        HeldPrint(AssemblyId id, String name) {
            MenuEntry entry = entries(id)[0];
            // execute() blocks inside isCanceled(), so it runs on its own thread.
            thread = new Thread(() -> entry.execute(file(name), this));
            thread.start();
        }

        @Override
        public void setProgress(int position, int maximum, String text) {
            texts.add(text);
            waiting.countDown();
        }

        @Override
        public boolean isCanceled() {
            printing.countDown();
            try {
                // Holds the print thread until release opens; it always returns false, so it never
                // cancels on its own.
                release.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that await() cleared.
                Thread.currentThread().interrupt();
            }
            return false;
        }
    }

    @Test
    void menuEntryIsVisibleForAnAssemblyAndEnabledWhereAConfigurationListsItsLevel() throws Exception {
        open(SAMPLE, Map.of());
        // The plug-in is neither licensed nor active, yet its menu entries still work.
        assertFalse(plugin.isLicensed());
        assertFalse(plugin.isActive());
        MenuEntry entry = entries(FAHRZEUG)[0];
        assertEquals("!!Baugruppe mit Unterbaugruppen drucken...", entry.getText());
        assertTrue(entry.isVisible() && entry.isEnabled());
        // No configuration lists RAD's level, so its entry is visible but disabled.
        MenuEntry rad = entries(new AssemblyId("RAD", ""))[0];
        assertTrue(rad.isVisible());
        assertFalse(rad.isEnabled());
        assertFalse(entries(new AssemblyId("", ""))[0].isVisible());

        open(SAMPLE, Map.of("disableViewerPrintPlugin", "true"));
        // The start parameter gives a null array, not an empty one.
        assertNull(entries(FAHRZEUG));
    }

    @Test
    void catalogPrintWritesTheAssemblyWithItsSubAssembliesAndLeavesTheQueuesEmpty() throws Exception {
        open(SAMPLE, Map.of("user", "anna"));
        // Two language combos; the printout follows their order, EN before DE.
        languages = List.of("EN", "DE");
        entries(FAHRZEUG)[0].execute(file("print.txt"), null);
        String printed = Files.readString(out.resolve("print.txt"));
        assertTrue(printed.startsWith("Print configuration: Katalog\n"), printed);
        assertTrue(printed.contains("Control files: {Kopf/Deckblatt=print/deckblatt.txt, Kopf/Titel=Ersatzteilkatalog, Seite/Logo=logo.png}"));
        assertTrue(printed.contains("[EN]\nAssembly FAHRZEUG/ 'Vehicle' (PL_Fahrzeug)\n  10 4710 Frame\n  Assembly MOTOR/ 'Engine' (PL_Motor)\n"), printed);
        assertTrue(printed.indexOf("[DE]") > printed.indexOf("[EN]"));
        // Writing into a folder that does not exist fails with a message, and the failed job
        // leaves both queues empty.
        entries(FAHRZEUG)[0].execute(file("missing/print.txt"), null);
        assertEquals(1, messages.size());
        assertTrue(messages.get(0).startsWith("Der Druck ist fehlgeschlagen: "), messages.get(0));
        String queue = showQueue("OK");
        assertTrue(queue.contains("diese 0 Druckauftr\u00e4ge ausgef\u00fchrt") && queue.contains("Diese 0 Druckauftr\u00e4ge liegen"), queue);
    }

    @Test
    void jobsOverTheLimitWaitTheirTurnAndNoLimitLetsThemRun() throws Exception {
        open(SAMPLE, Map.of());
        // The sample allows one job at a time.
        assertEquals(1, plugin.getMaxJobs());
        config = "Datenblatt Motor";
        HeldPrint first = new HeldPrint(MOTOR, "a.txt");
        await(first.printing);
        HeldPrint second = new HeldPrint(MOTOR, "b.txt");
        await(second.waiting);
        // The number is how many jobs are ahead: one here.
        assertEquals("Bitte warten. Zuvor noch zu bearbeitende Druckauftr\u00e4ge: 1", second.texts.get(0));
        assertFalse(Files.exists(out.resolve("b.txt")));
        first.release.countDown();
        await(second.printing);
        second.release.countDown();
        second.thread.join();
        assertTrue(Files.readString(out.resolve("b.txt")).startsWith("Print configuration: Datenblatt\n"));

        // 0 means no limit. configurationChanged() is needed so the plug-in picks up the new
        // value.
        project.getConfig().setString("Plugin/ViewerPrint/maxJobs", "0");
        plugin.configurationChanged();
        HeldPrint third = new HeldPrint(MOTOR, "c.txt");
        await(third.printing);
        HeldPrint fourth = new HeldPrint(MOTOR, "d.txt");
        await(fourth.printing);
        // No progress text, because the fourth job never waited.
        assertTrue(fourth.texts.isEmpty());
        third.release.countDown();
        fourth.release.countDown();
        third.thread.join();
        fourth.thread.join();
    }

    @Test
    void queueDialogListsTheJobsAndAClearedWaitingPrintStops() throws Exception {
        open(SAMPLE, Map.of("user", "anna"));
        ConfigPanel panel = plugin.createConfigPanel(new ConfigurationWindow());
        assertEquals(List.of("Maximale Anzahl gleichzeitiger Katalogdruckauftr\u00e4ge", "1", "Zeige Warteschlange..."),
                     panel.getPanel().getChildren().stream().map(AbstractGuiControl::getShownText).toList());
        HeldPrint first = new HeldPrint(MOTOR, "a.txt");
        await(first.printing);
        HeldPrint second = new HeldPrint(FAHRZEUG, "b.txt");
        await(second.waiting);
        // Cancels the waiting job only; the first job stays active.
        String queue = showQueue("Wartende Auftr\u00e4ge abbrechen");
        // Each job is listed as user, text, then (assembly, version); the version here is empty.
        assertTrue(queue.contains("diese 1 Druckauftr\u00e4ge ausgef\u00fchrt:\n\n Benutzer 'anna': Motor (MOTOR, )\n"), queue);
        assertTrue(queue.contains("Diese 1 Druckauftr\u00e4ge liegen in der Warteschlange:\n\n Benutzer 'anna': Fahrzeug (FAHRZEUG, )\n"), queue);
        second.thread.join();
        assertEquals("Der Druck wurde vom Administrator abgebrochen.", messages.get(messages.size() - 1));
        assertFalse(Files.exists(out.resolve("b.txt")));
        first.release.countDown();
        first.thread.join();
        assertTrue(showQueue("OK").contains("diese 0 Druckauftr\u00e4ge ausgef\u00fchrt"));
    }

    @Test
    void clearingTheActiveListFreesItsPlaces() throws Exception {
        open(SAMPLE, Map.of());
        HeldPrint first = new HeldPrint(MOTOR, "a.txt");
        await(first.printing);
        HeldPrint second = new HeldPrint(MOTOR, "b.txt");
        await(second.waiting);
        // Removing the active list frees its place while the first print still runs, so the second
        // one starts.
        showQueue("Aktive Auftr\u00e4ge entfernen");
        await(second.printing);
        assertTrue(Files.exists(out.resolve("b.txt")));
        first.release.countDown();
        second.release.countDown();
        first.thread.join();
        second.thread.join();
    }

    @Test
    void queueStartsJobsInTheirOrderUpToTheLimit() {
        PrintQueue queue = new PrintQueue();
        PrintJob first = new PrintJob(null, null);
        PrintJob second = new PrintJob(null, null);
        PrintJob third = new PrintJob(null, null);
        queue.setMaxActiveJobs(2);
        queue.enqueue(first);
        queue.enqueue(second);
        queue.enqueue(third);
        // Only the head of the waiting list may start, even when places are free.
        assertFalse(queue.canStart(second));
        assertTrue(queue.canStart(first));
        queue.activateNext();
        queue.activateNext();
        // With both places taken, third is first in line, at position 0.
        assertEquals(0, queue.getWaitingPosition(third));
        assertFalse(queue.canStart(third));
        // Removing an active job frees a place for the head of the line.
        queue.removeActive(first);
        assertTrue(queue.canStart(third));
        queue.activateNext();
        queue.enqueue(first);
        queue.setMaxActiveJobs(0);
        // After the third activateNext(), second and third are active. With limit 0 there is no
        // limit, so first may start anyway.
        assertTrue(queue.canStart(first));
    }

    @Test
    void levelsOfNoConfigurationAndConfigurationsWithoutLevels(@TempDir Path folder) throws Exception {
        Files.createDirectories(folder.resolve("db"));
        Files.copy(SAMPLE.resolve("db/KATALOG.csv"), folder.resolve("db/KATALOG.csv"));
        // This configuration only lists levels and has no Config entry. With no maxJobs setting,
        // the limit is 3.
        Files.writeString(folder.resolve("config.properties"), "Plugin/PrintCatalogViewer/Data/A/ModulTypes=PL_Motor\n");
        open(folder, Map.of());
        assertEquals(3, plugin.getMaxJobs());
        assertFalse(entries(FAHRZEUG)[0].isEnabled());
        assertTrue(entries(MOTOR)[0].isEnabled());
        // A configuration that lists no levels enables FAHRZEUG as well.
        Files.writeString(folder.resolve("config.properties"), "Plugin/PrintCatalogViewer/Data/A/Config=Katalog\n");
        open(folder, Map.of());
        assertTrue(entries(FAHRZEUG)[0].isEnabled());
    }

    @Test
    void aPrintTheDialogDoesNotConfirmPrintsNothing(@TempDir Path folder) throws Exception {
        open(SAMPLE, Map.of());
        // Without a handler the print dialog is never confirmed, so nothing is printed.
        ModalHandler.set(null);
        entries(FAHRZEUG)[0].execute(file("cancelled.txt"), null);
        assertFalse(Files.exists(out.resolve("cancelled.txt")));

        Files.createDirectories(folder.resolve("db"));
        Files.copy(SAMPLE.resolve("db/KATALOG.csv"), folder.resolve("db/KATALOG.csv"));
        Files.writeString(folder.resolve("config.properties"), Files.readString(SAMPLE.resolve("config.properties"))
                .replace("Data/Gesamt/Config=Katalog", "Data/Gesamt/Config=Fehlt"));
        open(folder, Map.of());
        entries(FAHRZEUG)[0].execute(file("missing.txt"), null);
        assertEquals(List.of("Druckkonfiguration Fehlt wurde nicht gefunden"), messages);
        assertFalse(Files.exists(out.resolve("missing.txt")));
        // The failed job leaves nothing waiting in the queue.
        assertTrue(showQueue("OK").contains("Diese 0 Druckauftr\u00e4ge liegen"));
    }
}
