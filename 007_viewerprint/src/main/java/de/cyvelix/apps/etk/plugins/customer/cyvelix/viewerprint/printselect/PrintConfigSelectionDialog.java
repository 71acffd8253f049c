/*
 * Builds a wizard window, entirely in code, in which the user picks one viewer print configuration
 * and then up to five languages; the choice is limited to the entries whose matchesEbene accepts
 * the assembly's getEbeneName value. The constructor creates the window, which also creates the
 * shared radio group, then stores its inputs and runs initialize. initialize loads and filters the
 * entries and builds the content page and the language page. showDialog uses the entry count to
 * decide whether the window is shown at all, and showContentStep and showLanguageStep switch pages
 * and set which buttons are enabled. Callers read the outcome through getSelectedPrintConfig,
 * getSelectedLanguages and getFileMap, each of which starts from getSelectedBundle.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.viewerprint.printselect;

import de.cyvelix.apps.etk.base.print.base.printConfigTypes;
import de.cyvelix.apps.etk.base.project.base.b;
import de.cyvelix.apps.etk.base.project.c;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.viewerprint.catalog.ViewerConfigEntry;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.viewerprint.catalog.ViewerConfigList;
import de.cyvelix.framework.modules.config.common.Language;
import de.cyvelix.framework.modules.gui.controls.GuiButton;
import de.cyvelix.framework.modules.gui.controls.GuiComboBox;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.GuiWindow;
import de.cyvelix.framework.modules.gui.controls.ab;
import de.cyvelix.framework.modules.gui.controls.buttonpanel.GuiButtonOnPanel;
import de.cyvelix.framework.modules.gui.controls.buttonpanel.GuiButtonPanel;
import de.cyvelix.framework.modules.gui.controls.i;
import de.cyvelix.framework.modules.gui.controls.t;
import de.cyvelix.framework.modules.gui.controls.v;
import de.cyvelix.framework.modules.gui.dialogs.ModalResult;
import de.cyvelix.framework.modules.gui.event.e;
import de.cyvelix.framework.modules.gui.misc.translation.d;
import de.cyvelix.util.file.DWFile;
import de.cyvelix.util.j;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Dialog zur Auswahl der Druckkonfigurationen.
 * <p/>
 * Das Dialogformular wird vollständig aus Code erzeugt.
 */
public class PrintConfigSelectionDialog {

    // externe Parameter
    private c project;
    /**
     * Print configurations supplied by the caller; getSelectedPrintConfig looks entries up here by
     * the config name of the selected entry.
     */
    private printConfigTypes.PrintConfigList printConfigs;

    // relevante Objektkontexte
    private AssemblyId assemblyId;
    /**
     * Viewer config entries that remain after the filter in loadConfigBundles; whether it holds 0,
     * 1 or more entries decides which pages and buttons exist and how showDialog behaves.
     */
    private ViewerConfigList configList;

    // relevante Controls
    private t languageSelectPanel;
    /**
     * Content page with one radio button per entry; it is built only when configList holds more
     * than one entry and stays null otherwise.
     */
    private t languagePanel;
    /**
     * Five label/combo pairs on the language page; updateLanguageControls shows only as many pairs
     * as the selected entry's getLangOpt value.
     */
    private GuiLabel languageLabel1, languageLabel2, languageLabel3, languageLabel4, languageLabel5;
    private GuiComboBox<String> languageCombo1, languageCombo2, languageCombo3, languageCombo4, languageCombo5;
    /**
     * Assigned in the SelectionWindow constructor, not in initialize, so it already exists when
     * initialize attaches the radio buttons to it.
     */
    private i radioGroup;

    // Formular
    protected SelectionWindow dialog;

    /**
     * Konstruktor
     */
    public PrintConfigSelectionDialog(c project, printConfigTypes.PrintConfigList printConfigs, AssemblyId assemblyId) {
        // createDialog must run first because the SelectionWindow constructor creates radioGroup;
        // the three fields must be set before initialize, since loadConfigBundles reads project
        // and assemblyId and the language combos read project.
        this.createDialog(null);
        this.project = project;
        this.printConfigs = printConfigs;
        this.assemblyId = assemblyId;
        initialize();
    }

    /**
     * Dialog anzeigen
     *
     * @return ModalResult nach Schließen des Dialogs
     */
    public ModalResult showDialog(GuiWindow parent) {
        // No entry passed the filter, so the window is never shown and peb, the value a window
        // close sets, is returned.
        if (configList.size() == 0) {
            return ModalResult.peb;
        } else if (configList.size() == 1) {
            // With exactly one entry there is no content page: the window appears only if that
            // entry offers languages; otherwise pea, the value the finish button sets, is returned
            // at once without showing anything.
            if (getSelectedPrintConfig() != null) {
                if (hasLanguageChoice()) {
                    return dialog.e(parent);
                } else {
                    return ModalResult.pea;
                }
            } else {
                // Reached when getSelectedPrintConfig finds nothing for the entry's config name;
                // that name goes into the message and the call ends with peb.
                String msg = d.c("!!Druckkonfiguration %1 wurde nicht gefunden", new String[]{ getSelectedBundle().getConfig() });
                de.cyvelix.framework.modules.gui.dialogs.messagedialog.a.Ae(msg);
                return ModalResult.peb;
            }
        } else {
            // With several entries the window always opens on the content page that initialize
            // built.
            return dialog.e(parent);
        }
    }

    /**
     * Lädt bestehende Konfigurationen und filtert sie nach verfügbaren Ebenen
     */
    private ViewerConfigList loadConfigBundles(c project, AssemblyId assemblyId) {
        // Entries are loaded from project.aX(); the loop below keeps only those whose matchesEbene
        // accepts the name returned by getEbeneName.
        ViewerConfigList result = new ViewerConfigList();
        result.load(project.aX());

        // Ebene zur Stückliste bestimmen
        String ebene = b.e(project, assemblyId).getEbeneName();

        // Ebenenkonfigurationen entfernen, die nicht zur Stückliste passen
        for (int i = result.size() - 1; i >= 0; i--) {
            // Counting down from the last index keeps removal correct: remove(i) only shifts
            // entries that have already been checked.
            ViewerConfigEntry data = result.get(i);
            if (!data.matchesEbene(ebene)) {
                result.remove(i);
            }
        }

        return result;
    }

    /**
     * Initialisierung
     */
    protected void initialize() {
        // Dialog einrichten
        dialog.buttonPanel.a(GuiButtonOnPanel.ButtonType.ojg, true);
        // The finish button exists for any entry count; back and next are added further down only
        // when there is more than one entry.
        final GuiButton finishButton = dialog.buttonPanel.a(GuiButtonOnPanel.ButtonType.ojk, true);

        // Konfigurationen ermitteln
        configList = loadConfigBundles(project, assemblyId);

        // Controls anlegen
        finishButton.f(new e("actionPerformedEvent") {

            // Finishing stores pea as the window's result before hiding the window; callers then
            // read the selection through the public getters.
            @Override
            public void b(de.cyvelix.framework.modules.gui.event.c event) {
                dialog.e(ModalResult.pea);
                dialog.setVisible(false);
            }
        });

        // Multi-entry setup: back, next and finish all start disabled and are enabled later by the
        // change handler or by the page methods.
        if (configList.size() > 1) {
            GuiButton backButton = dialog.buttonPanel.a(GuiButtonOnPanel.ButtonType.oji, true);
            backButton.setEnabled(false);
            backButton.f(new e("actionPerformedEvent") {

                @Override
                public void b(de.cyvelix.framework.modules.gui.event.c event) {
                    showContentStep();
                }
            });

            final GuiButton nextButton = dialog.buttonPanel.a(GuiButtonOnPanel.ButtonType.ojj, true);
            nextButton.setEnabled(false);
            nextButton.f(new e("actionPerformedEvent") {

                @Override
                public void b(de.cyvelix.framework.modules.gui.event.c event) {
                    showLanguageStep();
                }
            });

            finishButton.setEnabled(false);

            this.languageSelectPanel = new t();
            this.languageSelectPanel.a(new de.cyvelix.framework.modules.gui.d.e(false));
            this.languageSelectPanel.a(new de.cyvelix.framework.modules.gui.d.a.c("center"));
            // Shared change handler for every radio button. Example: an entry with getLangOpt 2
            // and a found print configuration enables next and leaves finish off; with getLangOpt
            // 0 it is the other way round; if no print configuration is found, both stay off.
            e cl = new e("onChangeEvent") {

                @Override
                public void b(de.cyvelix.framework.modules.gui.event.c event) {
                    boolean ls = hasLanguageChoice();
                    nextButton.setEnabled(ls && getSelectedPrintConfig() != null);
                    finishButton.setEnabled(!ls && getSelectedPrintConfig() != null);
                }
            };
            // One radio button per entry, labelled with the description text for project.PO();
            // getSelectedBundle later casts a value from the radio group's current button to
            // ViewerConfigEntry, which relies on each button being handed its entry here.
            for (int i = 0; i < configList.size(); i++) {
                ViewerConfigEntry data = configList.get(i);
                String description = data.getDesc().getText(project.PO());
                v button = new v(description);
                button.f(cl);
                button.o(data);
                // Only the first button (i == 0) gets 8 instead of 0 as the ninth layout argument,
                // and only that button receives aR(true).
                button.a(new de.cyvelix.framework.modules.gui.d.a.e(0, i, 1, 1, 100.0, 0.0, "w", "h", i == 0 ? 8 : 0, 8, 8, 8));
                this.languageSelectPanel.X(button);
                button.a(radioGroup);
                if (i == 0) {
                    button.aR(true);
                }
            }

            dialog.mainPanel.X(languageSelectPanel);
        }

        // The language page is built for every entry count, because with a single entry the wizard
        // goes straight to it.
        this.languagePanel = new t();
        this.languagePanel.a(new de.cyvelix.framework.modules.gui.d.e(false));
        this.languagePanel.a(new de.cyvelix.framework.modules.gui.d.a.c("center"));
        this.languageLabel1 = new GuiLabel(d.c("!!Sprache", new String[0]) + " 1");
        this.languageLabel2 = new GuiLabel(d.c("!!Sprache", new String[0]) + " 2");
        this.languageLabel3 = new GuiLabel(d.c("!!Sprache", new String[0]) + " 3");
        this.languageLabel4 = new GuiLabel(d.c("!!Sprache", new String[0]) + " 4");
        this.languageLabel5 = new GuiLabel(d.c("!!Sprache", new String[0]) + " 5");
        this.languageLabel1.a(new de.cyvelix.framework.modules.gui.d.a.e(0, 0, 1, 1, 0.0, 0.0, "e", "h", 8, 8, 0, 8));
        this.languageLabel2.a(new de.cyvelix.framework.modules.gui.d.a.e(0, 1, 1, 1, 0.0, 0.0, "e", "h", 8, 8, 0, 8));
        this.languageLabel3.a(new de.cyvelix.framework.modules.gui.d.a.e(0, 2, 1, 1, 0.0, 0.0, "e", "h", 8, 8, 8, 8));
        this.languageLabel4.a(new de.cyvelix.framework.modules.gui.d.a.e(2, 0, 1, 1, 0.0, 0.0, "e", "h", 8, 8, 0, 8));
        this.languageLabel5.a(new de.cyvelix.framework.modules.gui.d.a.e(2, 1, 1, 1, 0.0, 0.0, "e", "h", 8, 8, 0, 8));
        this.languagePanel.X(this.languageLabel1);
        this.languagePanel.X(this.languageLabel2);
        this.languagePanel.X(this.languageLabel3);
        this.languagePanel.X(this.languageLabel4);
        this.languagePanel.X(this.languageLabel5);
        this.languageCombo1 = new GuiComboBox<String>();
        this.languageCombo2 = new GuiComboBox<String>();
        this.languageCombo3 = new GuiComboBox<String>();
        this.languageCombo4 = new GuiComboBox<String>();
        this.languageCombo5 = new GuiComboBox<String>();
        // A TreeSet sorts the project's language values and drops duplicates, so all five combos
        // list the same codes, each obtained through Language.WC and getCode, in ascending order
        // of the source values.
        TreeSet<String> langs = new TreeSet<String>();
        langs.addAll(project.aX().bo());
        for (String lang : langs) {
            Language mlLang = Language.WC(lang);
            this.languageCombo1.ZP(mlLang.getCode());
            this.languageCombo2.ZP(mlLang.getCode());
            this.languageCombo3.ZP(mlLang.getCode());
            this.languageCombo4.ZP(mlLang.getCode());
            this.languageCombo5.ZP(mlLang.getCode());
        }
        this.languageCombo1.ZQ(project.Im());
        this.languageCombo2.ZQ(project.Im());
        this.languageCombo3.ZQ(project.Im());
        this.languageCombo4.ZQ(project.Im());
        this.languageCombo5.ZQ(project.Im());
        this.languageCombo1.iM(50);
        this.languageCombo2.iM(50);
        this.languageCombo3.iM(50);
        this.languageCombo4.iM(50);
        this.languageCombo5.iM(50);
        this.languageCombo1.a(new de.cyvelix.framework.modules.gui.d.a.e(1, 0, 1, 1, 0.0, 0.0, "w", "h", 8, 0, 0, 8));
        this.languageCombo2.a(new de.cyvelix.framework.modules.gui.d.a.e(1, 1, 1, 1, 0.0, 0.0, "w", "h", 8, 0, 0, 8));
        this.languageCombo3.a(new de.cyvelix.framework.modules.gui.d.a.e(1, 2, 1, 1, 0.0, 0.0, "w", "h", 8, 0, 8, 8));
        this.languageCombo4.a(new de.cyvelix.framework.modules.gui.d.a.e(3, 0, 1, 1, 0.0, 0.0, "w", "h", 8, 0, 0, 8));
        this.languageCombo5.a(new de.cyvelix.framework.modules.gui.d.a.e(3, 1, 1, 1, 0.0, 0.0, "w", "h", 8, 0, 0, 8));
        this.languagePanel.X(this.languageCombo1);
        this.languagePanel.X(this.languageCombo2);
        this.languagePanel.X(this.languageCombo3);
        this.languagePanel.X(this.languageCombo4);
        this.languagePanel.X(this.languageCombo5);
        // A single entry has no content page, so the language page is prepared at once, before
        // showDialog can open the window.
        if (configList.size() == 1) {
            showLanguageStep();
        }

        dialog.dde();
    }

    /**
     * Inhaltsstep (erste Seite) anzeigen
     */
    protected void showContentStep() {
        // Sets the same title the window starts with; this method runs only from the back button,
        // which exists only with more than one entry.
        dialog.titlePanel.setTitle("!!Was soll gedruckt werden?");
        // languagePanel goes to Z and languageSelectPanel to X, the reverse of the pair in
        // showLanguageStep.
        dialog.mainPanel.Z(languagePanel);
        dialog.mainPanel.X(languageSelectPanel);
        // On the content page back is off, next is turned on without checking the current
        // selection, and finish stays off until the language page.
        dialog.buttonPanel.a(GuiButtonOnPanel.ButtonType.oji).setEnabled(false);
        dialog.buttonPanel.a(GuiButtonOnPanel.ButtonType.ojj).setEnabled(true);
        dialog.buttonPanel.a(GuiButtonOnPanel.ButtonType.ojk).setEnabled(false);
    }

    /**
     * Sprachselektion (Seite 2) anzeigen
     */
    protected void showLanguageStep() {
        // Label and combo visibility must match the entry selected right now, so it is refreshed
        // on every visit to this page.
        updateLanguageControls();
        dialog.titlePanel.setTitle("!!Wählen Sie die gewünschte Sprache");
        dialog.mainPanel.Z(languageSelectPanel);
        dialog.mainPanel.X(languagePanel);
        // Back and Next exist only with more than one configuration (see initialize).
        if (configList.size() > 1) {
            dialog.buttonPanel.a(GuiButtonOnPanel.ButtonType.oji).setEnabled(true);
            dialog.buttonPanel.a(GuiButtonOnPanel.ButtonType.ojj).setEnabled(false);
        }
        // Finish is enabled only if a print configuration exists for the selected entry; with one
        // entry this is the only button state set here.
        dialog.buttonPanel.a(GuiButtonOnPanel.ButtonType.ojk).setEnabled(getSelectedPrintConfig() != null);
    }

    /**
     * Initialisiert die Sprachselektion abhängig von der aktuellen Auswahl
     */
    protected void updateLanguageControls() {
        ViewerConfigEntry data = getSelectedBundle();
        // With no selected entry the labels and combos keep their previous text and visibility.
        if (data != null) {
            String label = d.c("!!Sprache", new String[0]);
            // optCount is the number of language pairs shown. Example: with 3, pairs 1 to 3 are
            // visible and label 1 gets the label text plus " 1"; with 1, only pair 1 shows, with
            // the plain label text; with 0, every pair is hidden.
            int optCount = data.getLangOpt();
            if (optCount <= 1) {
                this.languageLabel1.setText(label);
            } else {
                this.languageLabel1.setText(label + " 1");
            }
            this.languageLabel1.setVisible(optCount >= 1);
            this.languageLabel2.setVisible(optCount >= 2);
            this.languageLabel3.setVisible(optCount >= 3);
            this.languageLabel4.setVisible(optCount >= 4);
            this.languageLabel5.setVisible(optCount >= 5);
            // Each combo takes its visibility from its label's l() value, read just after that
            // label's setVisible call.
            this.languageCombo1.setVisible(this.languageLabel1.l());
            this.languageCombo2.setVisible(this.languageLabel2.l());
            this.languageCombo3.setVisible(this.languageLabel3.l());
            this.languageCombo4.setVisible(this.languageLabel4.l());
            this.languageCombo5.setVisible(this.languageLabel5.l());
        }
    }

    /**
     * @return {@code true}, wenn die aktuelle Bundle-Auswahl Sprachen enthält
     */
    protected boolean hasLanguageChoice() {
        ViewerConfigEntry data = getSelectedBundle();
        // An entry offers languages when getLangOpt is at least 1; a missing selection counts as
        // no choice.
        return data != null && data.getLangOpt() >= 1;
    }

    /**
     * Liefert die aktuell ausgewählte Konfiguration
     */
    protected ViewerConfigEntry getSelectedBundle() {
        // With several entries the selection comes from the radio group's current button, through
        // dah and boQ, cast to ViewerConfigEntry; with one entry that entry is used; with none the
        // result is null.
        if (configList.size() > 1) {
            return (ViewerConfigEntry)((v)radioGroup.dah()).boQ();
        } else if (!configList.isEmpty()) {
            return configList.get(0);
        }
        return null;
    }

    /**
     * Liefert die Referenz auf die aktuell ausgewählte Druckkonfiguration
     */
    public printConfigTypes.PrintConfigBase getSelectedPrintConfig() {
        ViewerConfigEntry data = getSelectedBundle();
        if (data != null) {
            // With a selected entry, the result is whatever the lookup by its config name returns;
            // if that is null, showDialog reports the name as not found.
            return printConfigs.fW(data.getConfig());
        } else {
            // With no selected entry, a lookup by an empty name is tried first, then the element
            // that bB returns for index 0.
            printConfigTypes.PrintConfigBase config = printConfigs.fW("");
            if (config != null) {
                return config;
            }
        }
        return printConfigs.bB(0);
    }

    /**
     * Liefert die gewünschten Zweitsprachen gemäß der aktuellen Auswahl
     */
    public List<String> getSelectedLanguages() {
        // With a language choice the list holds the five combo values in pair order, hidden pairs
        // included; otherwise it holds three project values in the order PO, Im, PO. Either list
        // is passed to a.bt before it is returned.
        List<String> result = new ArrayList<String>(3);
        if (hasLanguageChoice()) {
            result.add(languageCombo1.day());
            result.add(languageCombo2.day());
            result.add(languageCombo3.day());
            result.add(languageCombo4.day());
            result.add(languageCombo5.day());
        } else {
            result.add(project.PO());
            result.add(project.Im());
            result.add(project.PO());
        }
        de.cyvelix.apps.etk.plugins.a.bt(result);
        return result;
    }

    /**
     * Liefert die Konfigurationsdefinition zur aktuellen Auswahl in Form einer Map (control XML -> control file)
     */
    public HashMap<String, String> getFileMap() {
        // Returns null when nothing is selected or when the getControlFile path, resolved through
        // Qc, is not an existing file.
        ViewerConfigEntry data = getSelectedBundle();
        if (data != null) {
            // Datei muss existieren
            String file = data.getControlFile();
            DWFile ctrlFile = de.cyvelix.apps.etk.viewer.d.Qc(file);
            if (ctrlFile.isFile()) {
                HashMap<String, String> result = new HashMap<String, String>();
                // ci yields group names through dTQ and a key/value map per group through amI;
                // each pair becomes a result key of the form group/key, so group print and key
                // cover give print/cover.
                de.cyvelix.util.misc.c.b ci = new de.cyvelix.util.misc.c.b(de.cyvelix.util.file.a.qHG, ctrlFile);

                // Einträge mit XML-Pfaden kombinieren und dann Datei-Name ggf. anpassen
                for (String group : ci.dTQ()) {
                    for (Map.Entry<String, String> entry : ci.amI(group).entrySet()) {
                        String fileName = entry.getValue();
                        // A value that contains a dot and is rejected by j.aka is tried as a path
                        // built from the control file path (through ald and PI), qOC and the
                        // value; the new path replaces the value only if that file exists,
                        // otherwise the plain value is kept.
                        if (fileName.contains(".") && !j.aka(fileName)) {
                            String newFilePath = DWFile.PI(DWFile.ald(file)) + de.cyvelix.util.l.a.qOC + fileName;
                            DWFile newFile = de.cyvelix.apps.etk.viewer.d.Qc(newFilePath);
                            if (newFile.isFile()) {
                                fileName = newFilePath;
                            }
                        }
                        // HashMap.put overwrites, so if two group/key combinations produce the
                        // same text, the later one wins.
                        result.put(group + "/" + entry.getKey(), fileName);
                    }
                }
                return result;
            }
        }
        return null;
    }

    /**
     * Behandelt das Schließen des Dialogs
     */
    protected void onWindowClosing(de.cyvelix.framework.modules.gui.event.c event) {
        // Closing the window stores peb, a result the finish button never sets, and then hides the
        // window.
        dialog.e(ModalResult.peb);
        dialog.setVisible(false);
    }

    protected void createDialog(d ml) {
        // ml is null when this is called from the constructor; building the window also assigns
        // radioGroup in the enclosing instance.
        dialog = new SelectionWindow(ml);
        dialog.iK(96);
    }

    // ### internal classes ###

    /**
     * Fenster zur Auswahl der Druckkonfiguration
     */
    private class SelectionWindow extends GuiWindow {

        // Elements
        private ab titlePanel;
        /**
         * mainPanel is where the page methods pass the two page panels to X and Z; buttonPanel
         * holds the buttons that initialize adds.
         */
        private t mainPanel;
        private GuiButtonPanel buttonPanel;

        /**
         * Konstruktor
         */
        private SelectionWindow(d ml) {
            super();
            // ----------------------------------
            // RadioGroup
            // ----------------------------------
            radioGroup = new i();
            {
                // radioGroup is set up here rather than in initialize because initialize adds each
                // radio button to it.
                radioGroup.setName("printConfigurationsGroupSelection");
                radioGroup.iK(96);
                radioGroup.d(ml);
                radioGroup.rl(true);
                radioGroup.iM(10);
                radioGroup.iJ(10);
                radioGroup.ZL("radioGroupSelection");
            }

            // ----------------------------------
            // Window
            // ----------------------------------
            d(ml);
            rl(true);
            iM(400);
            iJ(200);
            setVisible(false);

            // Routes the window's closingEvent to onWindowClosing, so closing without finishing
            // yields peb.
            f(new e("closingEvent") {

                @Override
                public void b(de.cyvelix.framework.modules.gui.event.c event) {
                    onWindowClosing(event);
                }
            });

            // Eigene Properties:
            setWidth(400);
            setHeight(250);
            setTitle("!!Katalog drucken");
            sq(false);

            // Layout
            a(new de.cyvelix.framework.modules.gui.d.c());

            // ----------------------------------
            // GuiTitlePanel mit Variable titlePanel
            // ----------------------------------
            titlePanel = new ab();
            {
                titlePanel.setName("title");
                titlePanel.iK(96);
                titlePanel.d(ml);
                titlePanel.rl(true);
                titlePanel.iM(10);
                titlePanel.iJ(50);

                // Eigene Properties
                titlePanel.setTitle("!!Was soll gedruckt werden?");

                // Layout
                de.cyvelix.framework.modules.gui.d.a.c clTitlePanel = new de.cyvelix.framework.modules.gui.d.a.c();
                {
                    // The title panel is positioned north and the button panel south; the second
                    // constraint given to mainPanel has no position set.
                    clTitlePanel.setPosition("north");
                }
                titlePanel.a(clTitlePanel);
            }
            X(titlePanel);
            // ----------------------------------
            // GuiPanel mit Variable mainPanel
            // ----------------------------------
            mainPanel = new t();
            {
                mainPanel.setName("mainPanel");
                mainPanel.iK(96);
                mainPanel.d(ml);
                mainPanel.rl(true);
                mainPanel.iM(10);
                mainPanel.iJ(10);
                mainPanel.setBorderWidth(8);

                // Layout
                de.cyvelix.framework.modules.gui.d.c lyMainPanel = new de.cyvelix.framework.modules.gui.d.c();
                mainPanel.a(lyMainPanel);
                de.cyvelix.framework.modules.gui.d.a.c lyMainPanelSecond = new de.cyvelix.framework.modules.gui.d.a.c();
                mainPanel.a(lyMainPanelSecond);
            }
            X(mainPanel);
            // ----------------------------------
            // GuiButtonPanel mit Variable buttonPanel
            // ----------------------------------
            buttonPanel = new GuiButtonPanel();
            {
                buttonPanel.setName("buttonPanel");
                buttonPanel.iK(96);
                buttonPanel.d(ml);
                buttonPanel.rl(true);
                buttonPanel.iM(10);
                buttonPanel.iJ(10);
                buttonPanel.b(GuiButtonPanel.DialogStyle.ojH);

                // Layout
                de.cyvelix.framework.modules.gui.d.a.c clButtonPanel = new de.cyvelix.framework.modules.gui.d.a.c();
                {
                    clButtonPanel.setPosition("south");
                }
                buttonPanel.a(clButtonPanel);
            }
            X(buttonPanel);
        }
    }
}
