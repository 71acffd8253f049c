package example;

import de.cyvelix.apps.etk.base.project.base.EtkDataObjectFactory;
import de.cyvelix.apps.etk.base.project.c;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.viewerprint.ViewerPrintPlugin;
import de.cyvelix.apps.etk.plugins.interfaces.MenuEntryProvider.MenuEntry;
import de.cyvelix.apps.etk.plugins.interfaces.ViewerPluginContext;
import de.cyvelix.apps.etk.util.delphi.paswrapper.ProgressListener;
import de.cyvelix.framework.combimodules.config_gui.ConfigPanel;
import de.cyvelix.framework.combimodules.config_gui.ConfigurationWindow;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.gui.ModalHandler;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiButton;
import de.cyvelix.framework.modules.gui.controls.GuiComboBox;
import de.cyvelix.framework.modules.gui.controls.GuiWindow;
import de.cyvelix.framework.modules.gui.controls.v;
import de.cyvelix.framework.modules.gui.dialogs.messagedialog.MessageDialog;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;
import de.cyvelix.util.file.DWFile;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The host's part for 007_viewerprint: asks the plug-in for its licence, then (behind that check) for
 * each assembly's menu entry, executes the entry as the viewer does and acts as the users in the modal
 * windows: the print dialog (configuration, languages) and, as administrator, the print queue.
 */
public class ViewerPrintExample {
    /** What the user picks in the print dialog: the configuration's description and the languages. */
    private static volatile String chosenConfig = "";
    /**
     * volatile because main writes these in choose() while actAsUser may read them on a job thread
     * started by start().
     */
    private static volatile List<String> chosenLanguages = List.of();
    /** The button the administrator clicks in the queue dialog. */
    private static volatile String queueAnswer = "OK";

    public static void main(String[] args) throws Exception {
        c project = Host.open(args);
        ViewerPrintPlugin plugin = new ViewerPrintPlugin();
        plugin.setProject(project);
        // initialize comes before isLicensed and isActive are asked.
        plugin.initialize(project.getConfig());
        System.out.println("isLicensed: " + plugin.isLicensed() + ", isActive: " + plugin.isActive()
                           + " (the host stops here; the jobs below run behind this check)");
        // Every modal goes through actAsUser; the cast assumes a GuiWindow.
        ModalHandler.set(window -> actAsUser((GuiWindow) window));
        GuiWindow viewerWindow = new GuiWindow();
        Path outFolder = Files.createTempDirectory("viewerprint");

        System.out.println("\n== Job 1: menu entries");
        Set<AssemblyId> assemblies = new LinkedHashSet<>();
        for (DBDataObjectAttributes row : project.getDbLayer().getRows("KATALOG")) {
            assemblies.add(new AssemblyId(row.getFieldValue("K_VARI"), row.getFieldValue("K_VER")));
        }
        List<AssemblyId> ids = new ArrayList<>(assemblies);
        List<AssemblyId> enabled = new ArrayList<>();
        for (AssemblyId id : ids) {
            MenuEntry[] entries = plugin.getMenuEntries(context(project, id, viewerWindow));
            if (entries == null) {
                System.out.println(id + ": no menu entries (start parameter disableViewerPrintPlugin)");
                continue;
            }
            for (MenuEntry entry : entries) {
                System.out.println(id + ": '" + shown(entry.getText()) + "' visible=" + entry.isVisible() + " enabled=" + entry.isEnabled());
                if (entry.isEnabled()) {
                    // An id is added once per enabled entry, so an assembly with two enabled
                    // entries appears twice and can be both top and sub.
                    enabled.add(id);
                }
            }
        }
        // A null for the first assembly ends the run; ids.get(0) needs at least one KATALOG row.
        if (plugin.getMenuEntries(context(project, ids.get(0), viewerWindow)) == null) {
            return;
        }
        if (enabled.isEmpty()) {
            System.out.println("\n== Jobs 2 to 4: skipped, no assembly's entry is enabled");
            return;
        }
        AssemblyId top = enabled.get(0);
        // With a single enabled assembly, sub is the same as top.
        AssemblyId sub = enabled.get(enabled.size() > 1 ? 1 : 0);

        System.out.println("\n== Job 2: catalog print of " + top);
        choose("Katalog mit Unterbaugruppen", "DE", "EN");
        DWFile output = new DWFile(outFolder.resolve("job2.txt").toString());
        // Not held: its release latch starts at 0, so this print runs through on the main thread.
        entry(plugin, project, top, viewerWindow).execute(output, new HostProgress("2", false));
        System.out.print(Files.readString(output.toPath()));
        showQueue(plugin, "OK");

        System.out.println("\n== Jobs 3 and 4: maxJobs=" + plugin.getMaxJobs() + ", three prints meet in the queue");
        // The queue scenario needs one print at a time; with more, B and C would not wait.
        if (plugin.getMaxJobs() != 1) {
            System.out.println("-- skipped: three prints meet in the queue only with maxJobs=1");
            return;
        }
        HostProgress a = new HostProgress("A", true);
        HostProgress b = new HostProgress("B", true);
        HostProgress c = new HostProgress("C", true);
        choose("Datenblatt Motor");
        // Each choice is set before its job starts and replaced only after that job has reached
        // the awaited step.
        Thread jobA = start(entry(plugin, project, sub, viewerWindow), outFolder, a);
        boolean met = within(a.printing, "job A prints");
        choose("Katalog mit Unterbaugruppen", "EN");
        Thread jobB = start(entry(plugin, project, top, viewerWindow), outFolder, b);
        // Once a step is missed, && skips the later waits, so no further 10 s delays add up.
        met = met && within(b.waiting, "job B queues");
        choose("Katalog mit Unterbaugruppen", "DE");
        Thread jobC = start(entry(plugin, project, sub, viewerWindow), outFolder, c);
        met = met && within(c.waiting, "job C queues");
        if (met) {
            showQueue(plugin, "OK");
            System.out.println("-- job A's print ends: job B takes its place, job C waits on");
        }
        // Releasing A lets B take its place while C keeps waiting.
        a.release.countDown();
        met = met && within(b.printing, "job B prints");
        // Polls at most 10 s for job C's last progress text to end in ": 1".
        for (int i = 0; met && i < 100 && !c.last.endsWith(": 1"); i++) {
            Thread.sleep(100);
        }
        if (met) {
            showQueue(plugin, "Wartende Aufträge abbrechen");
        }
        // Released in the order C, B; each join waits at most 10 s, and the daemon threads do not
        // keep the JVM alive.
        c.release.countDown();
        jobC.join(10000);
        b.release.countDown();
        jobA.join(10000);
        jobB.join(10000);
        for (HostProgress job : List.of(a, b, c)) {
            Path file = outFolder.resolve("job" + job.name + ".txt");
            // A job that wrote no file prints "none".
            System.out.println("-- output of job " + job.name + ": " + (Files.exists(file) ? "" : "none"));
            if (Files.exists(file)) {
                System.out.print(Files.readString(file));
            }
        }
        showQueue(plugin, "OK");
    }

    private static ViewerPluginContext context(c project, AssemblyId id, GuiWindow window) {
        return new ViewerPluginContext(project, EtkDataObjectFactory.loadAssembly(project, id), window);
    }

    private static MenuEntry entry(ViewerPrintPlugin plugin, c project, AssemblyId id, GuiWindow window) {
        return plugin.getMenuEntries(context(project, id, window))[0];
    }

    private static void choose(String config, String... languages) {
        chosenConfig = config;
        chosenLanguages = List.of(languages);
    }

    /** The viewer runs a menu entry in the thread of the user's request. */
    private static Thread start(MenuEntry entry, Path outFolder, HostProgress progress) {
        // Each held job writes to "job" plus its name, e.g. jobA.txt; job 2 writes job2.txt
        // directly.
        Thread thread = new Thread(() -> entry.execute(new DWFile(outFolder.resolve("job" + progress.name + ".txt").toString()), progress));
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    /** Waits at most 10 s for a print's step; without it the queue steps are skipped. */
    private static boolean within(CountDownLatch step, String what) throws InterruptedException {
        boolean reached = step.await(10, TimeUnit.SECONDS);
        if (!reached) {
            System.out.println("-- skipped: " + what + " did not happen within 10 s");
        }
        return reached;
    }

    /** The administrator opens the plug-in's configuration panel and clicks "Zeige Warteschlange...". */
    private static void showQueue(ViewerPrintPlugin plugin, String answer) {
        ConfigPanel panel = plugin.createConfigPanel(new ConfigurationWindow());
        StringBuilder line = new StringBuilder("-- configuration panel '" + shown(panel.getTitle()) + "':");
        for (AbstractGuiControl control : panel.getPanel().getChildren()) {
            line.append(" [").append(control.getShownText()).append("]");
        }
        System.out.println(line);
        // Set before the click because the queue dialog is modal and answered in actAsUser, which
        // reads queueAnswer.
        queueAnswer = answer;
        ((GuiButton) find(panel.getPanel(), GuiButton.class, "Zeige Warteschlange...")).click();
    }

    /** The user in front of the modal window. */
    private static void actAsUser(GuiWindow window) {
        if (window instanceof MessageDialog) {
            // An empty title is shown as "message".
            String title = window.getTitle().isEmpty() ? "message" : shown(window.getTitle());
            // Blank lines are collapsed and continuation lines indented by four spaces.
            System.out.println("  [" + title + "] " + shown(((MessageDialog) window).getMessage()).trim().replaceAll("\n\\s*\n", "\n").replace("\n", "\n    "));
            AbstractGuiControl button = find(window, GuiButton.class, queueAnswer);
            System.out.println("  -> " + (button != null ? queueAnswer : "OK"));
            ((GuiButton) (button != null ? button : find(window, GuiButton.class, "OK"))).click();
            return;
        }
        List<String> offered = new ArrayList<>();
        for (v radio : visible(window, v.class)) {
            offered.add(radio.getShownText());
            // Matched by shown, translated text; every radio with that text is selected.
            if (radio.getShownText().equals(chosenConfig)) {
                radio.setSelected(true);
            }
        }
        GuiButton next = (GuiButton) find(window, GuiButton.class, "Weiter");
        // Weiter is clicked only when visible and enabled; a one-page dialog has none.
        if (next != null) {
            next.click();
        }
        List<GuiComboBox> combos = visible(window, GuiComboBox.class);
        // Fills visible combo boxes in tree order; surplus boxes or languages are ignored, e.g.
        // two boxes and one language set only the first.
        for (int i = 0; i < combos.size() && i < chosenLanguages.size(); i++) {
            combos.get(i).setSelectedItem(chosenLanguages.get(i));
        }
        System.out.println("  [" + shown(window.getTitle()) + "] offered " + (offered.isEmpty() ? "one configuration" : offered)
                           + ", " + combos.size() + " language fields; the user picks '" + chosenConfig + "' " + chosenLanguages);
        ((GuiButton) find(window, GuiButton.class, "Fertigstellen")).click();
    }

    /** The visible controls of a type under root, in tree order. */
    private static <T extends AbstractGuiControl> List<T> visible(AbstractGuiControl root, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (AbstractGuiControl child : root.getChildren()) {
            // An invisible control hides its whole subtree.
            if (child.isVisible()) {
                if (type.isInstance(child)) {
                    result.add(type.cast(child));
                }
                result.addAll(visible(child, type));
            }
        }
        return result;
    }

    private static AbstractGuiControl find(AbstractGuiControl root, Class<? extends AbstractGuiControl> type, String shownText) {
        for (AbstractGuiControl control : visible(root, type)) {
            // Disabled controls never match; the first match in tree order wins.
            if (control.getShownText().equals(shownText) && control.isEnabled()) {
                return control;
            }
        }
        return null;
    }

    private static String shown(String text) {
        return TranslationHandler.translate(text);
    }

    /**
     * The host's progress window of one print. A held print stays open after rendering (as if it were
     * still rendering) until the example lets it go, so that other prints meet it in the queue.
     */
    private static class HostProgress implements ProgressListener {
        final String name;
        final CountDownLatch printing = new CountDownLatch(1);
        final CountDownLatch waiting = new CountDownLatch(1);
        final CountDownLatch release;
        volatile String last = "";

        HostProgress(String name, boolean held) {
            this.name = name;
            // A held print blocks in isCanceled until release; with count 0, await returns at
            // once.
            this.release = new CountDownLatch(held ? 1 : 0);
        }

        @Override
        public void setProgress(int position, int maximum, String text) {
            // Only a changed text is printed, so repeated steps print once.
            if (!text.equals(last)) {
                last = text;
                System.out.println("  [job " + name + "] " + text);
            }
            // Counted down on every call; after the first call this does nothing further.
            waiting.countDown();
        }

        @Override
        public boolean isCanceled() {
            // Marks the first isCanceled call, then blocks there while held; it always returns
            // false, so a print is never cancelled here.
            printing.countDown();
            try {
                release.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the job thread still sees it.
                Thread.currentThread().interrupt();
            }
            return false;
        }
    }
}
