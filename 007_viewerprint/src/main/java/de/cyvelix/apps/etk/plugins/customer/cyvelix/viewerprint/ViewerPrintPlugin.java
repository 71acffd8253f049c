/*
 * Adds a viewer menu entry that prints the current assembly with its subassemblies as a catalogue,
 * and limits concurrent prints through one shared PrintQueue. startPrint builds a selection
 * dialog, shows it in interactive sessions, enqueues a PrintJob and calls runPrint. runPrint wraps
 * generatePdf in a PrintRunner started by PrintStarter. generatePdf polls about once a second
 * until the queue admits the job, runs the catalogue print and removes the job from the queue in a
 * finally block. The active-job limit comes from the plugin configuration, and the configuration
 * panel has a dialog to inspect or clear the queue.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.viewerprint;

import de.cyvelix.apps.etk.base.print.base.printConfigTypes;
import de.cyvelix.apps.etk.base.print.catalog.printProcessCatalogPrint;
import de.cyvelix.apps.etk.base.print.gui.PrintRunner;
import de.cyvelix.apps.etk.base.print.gui.PrintStarter;
import de.cyvelix.apps.etk.base.print.settings.PrintSettings;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.c;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataAssembly;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.plugins.AbstractJavaViewerPlugin;
import de.cyvelix.apps.etk.plugins.PluginRegistry;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.viewerprint.catalog.ViewerConfigList;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.viewerprint.printselect.PrintConfigSelectionDialog;
import de.cyvelix.apps.etk.plugins.interfaces.MenuEntryProvider;
import de.cyvelix.apps.etk.plugins.interfaces.ViewerPluginContext;
import de.cyvelix.apps.etk.util.delphi.paswrapper.ProgressListener;
import de.cyvelix.framework.combimodules.config_gui.ConfigPanel;
import de.cyvelix.framework.combimodules.config_gui.ConfigurationWindow;
import de.cyvelix.framework.combimodules.config_gui.PluginConfigPanel;
import de.cyvelix.framework.modules.config.ConfigBase;
import de.cyvelix.framework.modules.config.defaultconfig.ConfigOption;
import de.cyvelix.framework.modules.config.license.LicenseManager;
import de.cyvelix.framework.modules.gui.controls.GuiButton;
import de.cyvelix.framework.modules.gui.controls.GuiWindow;
import de.cyvelix.framework.modules.gui.dialogs.ModalResult;
import de.cyvelix.framework.modules.gui.dialogs.messagedialog.MessageDialog;
import de.cyvelix.framework.modules.gui.dialogs.messagedialog.MessageDialogIcon;
import de.cyvelix.framework.modules.gui.event.GuiEvent;
import de.cyvelix.framework.modules.gui.event.GuiEventListener;
import de.cyvelix.framework.modules.gui.misc.logger.LogChannel;
import de.cyvelix.framework.modules.gui.misc.logger.LogType;
import de.cyvelix.framework.modules.gui.misc.logger.Logger;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;
import de.cyvelix.framework.modules.gui.output.j2ee.misc.ClientInfo;
import de.cyvelix.framework.modules.gui.session.Session;
import de.cyvelix.framework.utils.FrameworkUtils;
import de.cyvelix.util.MemoryUtils;
import de.cyvelix.util.StrUtils;
import de.cyvelix.util.file.DWFile;
import de.cyvelix.util.thread.ThreadUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;

/**
 * Plugin zum Katalogdruck einer Baugruppe mit Unterbaugruppen über die JavaViewer-Plugin-Schnittstelle
 */

public class ViewerPrintPlugin extends AbstractJavaViewerPlugin implements MenuEntryProvider {

    /**
     * Das Plugin erzeugt einen eigenen Logger
     */
    public static final LogChannel printLogger =
            new LogChannel("DEBUG", true, true);

    // Plug-in-Konfigurationseinstellungen
    private static final ConfigOption maxJobsSetting = ConfigOption.ofInteger("/maxJobs",
            3);

    /**
     * Created in initialize; startPrint, generatePdf and the queue dialog all use this one
     * instance, so initialize must run before a menu entry is executed.
     */
    private PrintQueue printQueue;

    @Override
    public String getRequiredInternalAppName() {
        return "javaviewer";
    }

    @Override
    public String getRequiredAppVersion() {
        return "7.24.2.13";
    }

    @Override
    public String getInternalPluginName() {
        return "ViewerPrint";
    }

    @Override
    public String getOfficialPluginName() {
        return "!!Katalogdruck Plug-in";
    }

    @Override
    public String getPluginVersion() {
        return "1.0";
    }

    @Override
    public String getPluginKey() {
        return "EtkPlug_ViewerPrint";
    }

    @Override
    public boolean isAvailableInViewer() {
        return true;
    }

    @Override
    public boolean isLicensed() {
        // By operator precedence this is: no LicenseManager instance, or else "Paper-Creator"
        // together with at least one of "PP-JavaViewerPrint" and "CD-ViewerPrint".
        return LicenseManager.getInstance() == null || LicenseManager.getInstance().hasLicense("Paper-Creator")
               && (LicenseManager.getInstance().hasLicense("PP-JavaViewerPrint") || LicenseManager.getInstance().hasLicense("CD-ViewerPrint"));
    }

    @Override
    public boolean isActive() {
        return super.isActive() && isLicensed();
    }

    @Override
    public LogChannel[] getLoggers() {
        return new LogChannel[]{
                printLogger
        };
    }

    @Override
    public void initialize(ConfigBase aConfig) {
        super.initialize(aConfig);

        // Initialize print queue
        printQueue = new PrintQueue();
        // Applies /maxJobs (default 3); a configured value of zero or less lets any number of jobs
        // run at once.
        printQueue.setMaxActiveJobs(getMaxJobs());
    }

    @Override
    public MenuEntryProvider.MenuEntry[] getMenuEntries(final ViewerPluginContext context) {
        // Setting the start parameter disableViewerPrintPlugin to true suppresses the entry, and
        // the method then returns null rather than an empty array.
        if (!Session.get().getStartParameters().getBoolean("disableViewerPrintPlugin", false)) {
            return new MenuEntryProvider.MenuEntry[]{
                    new MenuEntryProvider.MenuEntry(context, "!!Baugruppe mit Unterbaugruppen drucken...", "!!Baugruppe mit Unterbaugruppen drucken") {
                        @Override
                        public void execute(DWFile aImagePath, ProgressListener aProgressListener) {
                            startPrint(context, aImagePath, aProgressListener);
                        }

                        @Override
                        public boolean isEnabled() {
                            // Enabled only when ViewerConfigList accepts this project, assembly id
                            // and viewer state.
                            return ViewerConfigList.appliesTo(context.getProject(), context.getAssembly().getAsId(), context.getViewerState());
                        }

                        @Override
                        public boolean isVisible() {
                            return context.getAssembly().getAsId().isValidId();
                        }
                    }
            };
        } else {
            return null;
        }
    }

    protected void startPrint(ViewerPluginContext context, DWFile imagePath, ProgressListener progress) {
        // The dialog is built in every case; in a non-interactive session it is never shown, so
        // generatePdf uses whatever selection it holds initially.
        PrintConfigSelectionDialog selectionDialog = createSelectionDialog(context);

        GuiWindow window = context.getWindow();
        Session session = Session.get();

        // Without a session nothing is queued or printed.
        if (session == null) {
            return;
        }
        // check if user canceled the gui operation
        if (session.isInteractive() && (selectionDialog.showDialog(window) != ModalResult.OK)) {
            return;
        }

        // Queuing before runPrint gives the job a waiting position before generatePdf starts
        // polling; generatePdf's finally block removes it again.
        PrintJob job = new PrintJob(context, session);
        printQueue.enqueue(job);

        runPrint(selectionDialog, job, imagePath, progress, session);
    }

    protected PrintConfigSelectionDialog createSelectionDialog(ViewerPluginContext context) {
        // The finally block clears the busy indicator even when loading the print configurations
        // throws.
        GuiWindow.setBusy(true);
        try {
            EtkProject project = context.getProject();
            PrintSettings printSettings = new PrintSettings(null, project);
            printConfigTypes.PrintConfigList printConfigList = new printConfigTypes.PrintConfigList(printSettings);
            printConfigList.load(project);
            return new PrintConfigSelectionDialog((c) project, printConfigList, context.getAssembly().getAsId());
        } finally {
            GuiWindow.setBusy(false);
        }
    }

    protected void runPrint(final PrintConfigSelectionDialog selectionDialog, final PrintJob job,
                            DWFile imagePath, ProgressListener progress, Session session) {
        final ViewerPluginContext context = job.getPluginContext();

        // beginPrint and endPrint bracket the whole PrintStarter run.
        PluginRegistry.beginPrint();

        final printProcessCatalogPrint printProcess = new printProcessCatalogPrint();

        // generatePdf and waitForTurn show message dialogs only when this flag is set, that is,
        // only in an interactive session.
        final boolean adminMode = session.isInteractive();
        final String userName = FrameworkUtils.getUserName(job.getSession());
        // For example, the user name u1 gives the log suffix " for user 'u1'"; without a user name
        // the suffix is empty.
        final String jobSuffix = (userName != null) ? (" for user '" + userName + "'") : "";

        PrintRunner printRunner = new PrintRunner(printProcess) {

            @Override
            public byte[] createPrintData(DWFile aImagePath, ProgressListener aProgressListener) {
                // PrintStarter calls this for the print data; generatePdf returns null and leaves
                // its output in the file passed in here.
                return generatePdf(selectionDialog, context, job, aProgressListener, jobSuffix, adminMode, printProcess, aImagePath);
            }
        };
        // The listener is optional; generatePdf and waitForTurn check it for null before use.
        if (progress != null) {
            printRunner.setProgress(progress, null);
        }
        GuiWindow window = context.getWindow();
        PrintStarter.run(getProject().getConfig(), "!!Katalog drucken", imagePath,
                         adminMode, window,
                         printRunner, 500);
        PluginRegistry.endPrint();
    }

    /**
     * Waits for the job's turn, then runs the catalogue print with the dialog's selected
     * configuration, languages and file map. It returns null, and the log after the try reports
     * the size of aImagePath as the result. Any Throwable is logged and, in an interactive
     * session, shown to the user instead of being rethrown.
     */
    private byte[] generatePdf(PrintConfigSelectionDialog selectionDialog, ViewerPluginContext context, PrintJob job, ProgressListener aProgressListener, String aJobSuffix,
                               boolean aAdminMode, printProcessCatalogPrint aPrintProcess, DWFile aImagePath) {
        try {
            printConfigTypes.PrintConfigBase printConfig = selectionDialog.getSelectedPrintConfig();
            List<String> languages = selectionDialog.getSelectedLanguages();
            HashMap logActionMap = selectionDialog.getFileMap();

            Logger.log(printLogger, LogType.DEBUG, "ViewerPrintPlugin: "
                                                   + "Catalogue print config '" + printConfig.getName() + "' with languages '"
                                                   + StrUtils.join(languages, ", ") + "'");

            EtkDataAssembly assembly = context.getAssembly();
            // For example, heading Motor, KVari A1 and KVer 01 give "'Motor' (A1, 01)".
            String assemblyDescription = "'" + assembly.getHeading1(0, null) + "' (" + assembly.getAsId().getKVari()
                                         + ", " + assembly.getAsId().getKVer() + ")";
            Logger.log(printLogger, LogType.DEBUG, "Printing assembly " + assemblyDescription + aJobSuffix);

            boolean isIPA = false;

            // isIPA stays false when there is no ClientInfo instance.
            if (ClientInfo.getInstance() != null) {
                isIPA = ClientInfo.getInstance().isIPA();
            }

            EtkProject project = context.getProject();
            String viewerLanguage = project.getViewerLanguage();

            // Warten, bis der Druckauftrag an der Reihe ist
            boolean canRun = false;
            // Each pass either finds the job at the queue head with a free slot or sleeps in
            // waitForTurn. With a limit of 3 and 3 active jobs, the head job keeps polling until
            // one of them is removed.
            do {
                // Prüfen, ob die maximale Zahl zugleich aktiver Druckvorgänge erreicht ist
                if (printQueue.canStart(job)) {
                    canRun = true;
                } else {
                    // noch nicht an der Reihe: warten; wurde der Auftrag abgebrochen, wird der Wartevorgang beendet
                    if (!waitForTurn(job, aProgressListener, aAdminMode)) {
                        // This return still runs the finally block, so an interrupted or removed
                        // job leaves both collections; the memory and size logs after the try are
                        // skipped.
                        return null;
                    }
                }
            } while (!canRun);

            Logger.log(printLogger, LogType.DEBUG, "Print job can start (" + printQueue.getActiveJobs().size() + " active print jobs, "
                                                   + printQueue.getWaitingJobs().size() + " waiting print jobs)");

            Logger.log(printLogger, LogType.DEBUG,
                       "Free memory before printing: " + MemoryUtils.getFreeMemoryInfo());

            // Polls the queue head into the active list, expecting that head to be the job
            // canStart just accepted.
            printQueue.activateNext();

            aPrintProcess.print(
                    aImagePath,  // File
                    printConfig,    // PrintConfigBase
                    context.getAssembly().getAsId(),    // aStartPartsListId
                    "",   // aUserPdfTemplateFile
                    logActionMap,  // aLogActionMap
                    languages,  // aLanguages
                    viewerLanguage,  // aViewerLanguage,
                    "",  // aCompanyLogoFilename
                    null, // aStartAssemblyNumber
                    null, // IEtkProgress
                    project,
                    isIPA
            );

            if (aProgressListener != null) {
                // a cancel by the user is only logged here
                if (aProgressListener.isCanceled()) {
                    Logger.log(printLogger, LogType.DEBUG, "Print was canceled");
                }
            }

        } catch (Throwable e) {
            Logger.logThrowable(printLogger, LogType.ERROR, e);
            // As with a removed job, the user of an interactive session is told.
            if (aAdminMode) {
                // String.valueOf turns a null exception message into the text "null" instead of
                // failing.
                MessageDialog.showError(TranslationHandler.translate("!!Der Druck ist fehlgeschlagen: %1", String.valueOf(e.getMessage())));
            }
        } finally {
            // done is done: queue needs to be cleared even on cancel
            printQueue.removeActive(job);
            // Also removing from the waiting queue covers jobs that never became active, such as
            // those that left the wait loop.
            printQueue.removeWaiting(job);
            Logger.log(printLogger, LogType.DEBUG, "Print job finished (" + printQueue.getActiveJobs().size() + " active print jobs, "
                                                   + printQueue.getWaitingJobs().size() + " waiting print jobs)");
        }
        // Reached after a completed print or a caught Throwable, but not after the early return
        // from the wait loop.
        Logger.log(printLogger, LogType.DEBUG, "Free memory after printing: " + MemoryUtils.getFreeMemoryInfo());
        Logger.log(printLogger, LogType.DEBUG,
                   "Result pdf has size of " + FrameworkUtils.formatFileSize(aImagePath.length()));
        return null;
    }

    private boolean waitForTurn(PrintJob job, ProgressListener aProgressListener, boolean aAdminMode) {
        // getWaitingPosition is zero-based, so the queue head shows 1 and a job no longer waiting
        // shows 0.
        String queuePosition = Integer.toString(printQueue.getWaitingPosition(job) + 1);
        if (aProgressListener != null) {
            aProgressListener.setProgress(-1, 0, TranslationHandler.translate("!!Bitte warten. Zuvor noch zu bearbeitende Druckauftr\u00e4ge: %1", queuePosition));
        }

        // This one-second sleep sets the polling rate of generatePdf's wait loop.
        ThreadUtils.sleep(1000L);

        if (Thread.currentThread().isInterrupted()) {
            // interrupt is possible while we are waiting for our turn
            return false;
        }

        // showQueueDialog can clear the waiting queue; this check lets each waiting thread notice
        // that its job is gone and stop.
        if (!printQueue.getWaitingJobs().contains(job)) {
            // wow, our print job was removed from the waiting queue! interrupt it
            Logger.log(printLogger, LogType.DEBUG, "Print was interrupted");
            if (aAdminMode) {
                MessageDialog.show("!!Der Druck wurde vom Administrator abgebrochen.");
            }
            return false;
        }
        return true;
    }

    public int getMaxJobs() {
        return pluginConfig.getInteger(maxJobsSetting);
    }

    @Override
    public void configurationChanged() {
        super.configurationChanged();
        // Reapplies the limit at runtime; active jobs keep running, and the new cap only changes
        // when canStart admits the next waiting job.
        printQueue.setMaxActiveJobs(getMaxJobs());
    }

    @Override
    public ConfigPanel createConfigPanel(ConfigurationWindow configurationWindow) {
        PluginConfigPanel summaryConfigPanel = new PluginConfigPanel(configurationWindow, pluginConfig, "!!Katalogdruck Plug-in", false);

        summaryConfigPanel.addOption(maxJobsSetting, "!!Maximale Anzahl gleichzeitiger Katalogdruckauftr\u00e4ge", true);

        GuiButton btnShowQueue = new GuiButton("!!Zeige Warteschlange...");
        // Opens the queue dialog from the configuration window.
        btnShowQueue.addEventListener(new GuiEventListener("actionPerformedEvent") {
            @Override
            public void fire(GuiEvent event) {
                showQueueDialog();
            }
        });
        summaryConfigPanel.getPanel().addChildGridBag(btnShowQueue, 0, 1000, 1, 1, 0d, 0d,
                                                      "w", "n", 10, 10, 0, 0);

        return summaryConfigPanel;
    }

    private void showQueueDialog() {
        // These are the queue's live collections, not copies, so the clear calls below change the
        // shared state directly.
        List<PrintJob> activeJobs = printQueue.getActiveJobs();
        String activeDisplay = TranslationHandler.translate("!!Aktuell werden diese %1 Druckauftr\u00e4ge ausgef\u00fchrt:",
                                                            Integer.toString(activeJobs.size()))
                               + "\n\n";
        activeDisplay += describeJobs(activeJobs);

        Queue<PrintJob> waitingJobs = printQueue.getWaitingJobs();
        String waitingDisplay = TranslationHandler.translate("!!Diese %1 Druckauftr\u00e4ge liegen in der Warteschlange:",
                                                             Integer.toString(waitingJobs.size()))
                               + "\n\n";
        waitingDisplay += describeJobs(waitingJobs);

        String cmdClearActiveText = TranslationHandler.translate("!!Aktive Auftr\u00e4ge entfernen");
        String cmdClearWaitingText = TranslationHandler.translate("!!Wartende Auftr\u00e4ge abbrechen");

        String answer = MessageDialog.showWithButtons(activeDisplay + "\n\n" + waitingDisplay, "!!Druck-Warteschlange",
                                                      MessageDialogIcon.INFORMATION.getImage(),
                                                      new String[]{"!!OK", cmdClearActiveText, cmdClearWaitingText});
        // The answer is compared with the same translated captions passed as buttons; OK matches
        // neither and leaves the queue unchanged.
        if (answer.equals(cmdClearActiveText)) {
            Logger.log(printLogger, LogType.DEBUG, "Active Print Queue was cleared");
            // This frees slots for canStart; nothing in this class signals the threads still
            // running those jobs.
            printQueue.getActiveJobs().clear();
        } else if (answer.equals(cmdClearWaitingText)) {
            Logger.log(printLogger, LogType.DEBUG, "Waiting Print Queue was cleared");
            // Each waiting thread then finds its job missing in waitForTurn, ends its wait and, in
            // an interactive session, reports the cancellation.
            printQueue.getWaitingJobs().clear();
        }
    }

    /**
     * Builds one line per job: an optional user prefix, then the assembly heading with KVari and
     * KVer, for example "Motor (A1, 01)". If getHeading1 throws, the line keeps the form " (A1,
     * 01)" without a heading.
     */
    private String describeJobs(Collection<PrintJob> aJobs) {
        String result = "";
        for (PrintJob job : aJobs) {
            String userName = FrameworkUtils.getUserName(job.getSession());
            // Adds no user prefix for a job without a user name.
            result += (userName == null) ? "" : " "
                                                + TranslationHandler.translate("!!Benutzer '%1':", userName) + " ";

            EtkDataAssembly assembly = job.getPluginContext().getAssembly();
            AssemblyId assId = assembly.getAsId();
            String assemblyDescription = " (" + assId.getKVari() + ", " + assId.getKVer() + ")\n";
            try {
                assemblyDescription = assembly.getHeading1(0, null) + " (" + assId.getKVari() + ", " + assId.getKVer()
                                      + ")\n";
            } catch (Exception e) {
                // Heading not available: keep the description without heading
            }
            result += assemblyDescription;
        }
        return result;
    }

}
