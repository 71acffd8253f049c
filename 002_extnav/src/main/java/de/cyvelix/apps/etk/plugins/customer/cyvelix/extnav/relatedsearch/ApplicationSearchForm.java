/*
 * Lets the user pick an application from a combo box and runs an extended-navigation search for
 * it, with the results shown in an embedded panel. loadApplications fills the combo from table
 * U_SELAPP and keeps the matching records in recordList in the same order, so a combo index maps
 * to a record. The searching itself is delegated to a handler built in createSearchHandler. The
 * handler's change, start and end events flow back into updateSearchButton to keep the toggle
 * button's text in step with the search state. The layout is built in the constructor, before
 * start creates the handler and calls refreshState.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.relatedsearch;

import de.cyvelix.apps.etk.base.config.partlist.DisplayField;
import de.cyvelix.apps.etk.base.config.partlist.DisplayFieldList;
import de.cyvelix.apps.etk.base.extnav.ExtNavSearchCriteria;
import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.events.OnChangeListener;
import de.cyvelix.apps.etk.base.forms.events.OnDblClickListener;
import de.cyvelix.apps.etk.base.forms.events.OnSearchEndListener;
import de.cyvelix.apps.etk.base.forms.events.OnSelectionListener;
import de.cyvelix.apps.etk.base.forms.events.OnStartSearchListener;
import de.cyvelix.apps.etk.base.search.model.SearchModel;
import de.cyvelix.framework.modules.db.DBDataSet;
import de.cyvelix.framework.modules.db.etkrecord.EtkRecord;
import de.cyvelix.framework.modules.db.etkrecord.EtkRecordList;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiButton;
import de.cyvelix.framework.modules.gui.controls.GuiComboBox;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.controls.GuiWindow;
import de.cyvelix.framework.modules.gui.dialogs.ModalResult;
import de.cyvelix.framework.modules.gui.event.GuiEvent;
import de.cyvelix.framework.modules.gui.event.GuiEventListener;
import de.cyvelix.framework.modules.gui.layout.LayoutBorder;
import de.cyvelix.framework.modules.gui.layout.LayoutGridBag;
import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsBorder;
import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsGridBag;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;
import de.cyvelix.framework.utils.SortType;
import de.cyvelix.util.sql.TableAndFieldName;

import java.util.ArrayList;
import java.util.List;

public class ApplicationSearchForm extends SearchBaseForm {

    /**
     * Records behind the combo entries, sorted the same way; combo entry i (i >= 1) belongs to
     * element i - 1, because entry 0 is the blank one.
     */
    private EtkRecordList recordList;

    protected ApplicationSearchLayout layout;

    /**
     * Builds the layout at once so later calls can use its controls; the search handler is created
     * only when start runs.
     */
    public ApplicationSearchForm(AbstractForm iForm) {
        super(iForm.getConnector(), iForm);
        buildLayout(getTranslationHandler());
    }

    @Override
    protected void refreshState() {
        // The combo is reloaded before the button is refreshed, so the button state reflects the
        // new contents.
        loadApplications();
        updateSearchButton();
    }

    private void onSearchChanged() {
        updateSearchButton();
    }

    /**
     * Eine Zeile des Suchergebnisses wurde per Doppelklick ausgewählt
     */
    private void onDoubleClick() {
        doNext();
    }

    /**
     * Ändert den Titel des Suchs-starten/stopen-Buttons abhängig vom aktiven Suchzustand
     */
    private void updateSearchButton() {
        // Until start has created a handler this does nothing, so the calls from loadApplications
        // or stopSearch have no effect at that stage.
        if (searchHandler != null) {
            if (searchHandler.isSearchRunning()) {
                layout.toggleButton.setText(TranslationHandler.translate("!!Suche abbrechen", new String[0]));
            } else {
                layout.toggleButton.setText(TranslationHandler.translate("!!Suche starten", new String[0]));
            }
            updateButtons();
        }
    }

    @Override
    public AbstractGuiControl getView() {
        return layout;
    }

    /**
     * Rebuilds the combo from the database: a blank entry, then one entry per U_SELAPP row, sorted
     * ascending by U_APPVALUE. Each run replaces both the earlier entries and the earlier records.
     */
    public void loadApplications() {
        layout.searchCombo.removeAllItems();  // reset
        // Index 0 stands for no application; getSelectedApplicationKey relies on this being the
        // only extra item.
        layout.searchCombo.addItem("");

        SearchModel searchModel = new SearchModel(getProject());
        String tableName = "U_SELAPP";
        String appName = "U_APPVALUE";
        String sourceTableAndField = TableAndFieldName.make(tableName, appName);
        DisplayFieldList appPartList = new DisplayFieldList();
        appPartList.addField(new DisplayField(tableName, appName, false, false));
        appPartList.addField(new DisplayField(tableName, "U_APPKEY", false, false));

        // The query on U_SELAPP returns the U_APPVALUE and U_APPKEY display fields in the
        // project's database language.
        searchModel.prepare(tableName, sourceTableAndField, appPartList, getProject().getDbLanguage());
        DBDataSet resultSet = searchModel.executeQuery();
        List<String> fields = new ArrayList<>();
        fields.add("S_BENENN");
        fields.add("U_APPVALUE");
        fields.add("U_APPKEY");

        // Daten zunächst unsortiert einlesen, sortiert wird danach
        recordList = new EtkRecordList();
        while (resultSet.next()) {
            // Each row becomes a record with the three listed fields; getSelectedApplicationKey
            // later reads U_APPKEY from it.
            EtkRecord data = resultSet.getRecord(fields);
            recordList.add(data);

        }
        resultSet.close();

        // sortiert Daten der Combo-Box
        recordList.sort(new String[]{"U_APPVALUE"}, new SortType[]{SortType.ASCENDING});
        for (EtkRecord record : recordList) {
            // The text shown for an entry is the record's first field.
            String value = record.getFirstField().getAsString();
            layout.searchCombo.addItem(value);
        }

        updateSearchButton();
    }

    /**
     * Erzeugt den Suchhandler, der die eigentliche Arbeit erledigt
     */
    @Override
    protected void createSearchHandler() {
        // Any earlier handler has its search cancelled before it is replaced, so it does not keep
        // running unseen.
        if (searchHandler != null) {
            stopSearch();
            searchHandler = null;
        }
        searchHandler = new ExtNavSearchForm(getConnector(), this);

        // Config path and search field U_SERNO are set before initialize, and the result panel
        // after it.
        searchHandler.setSearchConfigPath(getConfigPath());
        searchHandler.setSearchField("U_SERNO");
        searchHandler.initialize();
        searchHandler.setResultPanel(layout.resultPanel);
        // A handler change takes the default flag off the toggle button and refreshes it;
        // selection changes are passed on through notifySelectionChanged, and a double click moves
        // on through doNext.
        searchHandler.addChangeListener(new OnChangeListener() {
            @Override
            public void onChange() {
                layout.toggleButton.setDefaultButton(false);
                onSearchChanged();
            }
        });
        searchHandler.addDblClickListener(new OnDblClickListener() {
            @Override
            public void onDblClick() {
                onDoubleClick();
            }
        });
        searchHandler.addSelectionListener(new OnSelectionListener() {
            @Override
            public void onSelection() {
                notifySelectionChanged();
            }
        });
        // Both the start and the end of a search refresh the toggle text, so it offers cancelling
        // only while a search is running.
        searchHandler.addStartSearchListener(new OnStartSearchListener() {
            @Override
            public void onStartSearch() {
                updateSearchButton();
            }
        });
        searchHandler.addSearchEndListener(new OnSearchEndListener() {
            @Override
            public void onSearchEnd() {
                updateSearchButton();
            }
        });
    }

    @Override
    public void attachTo(AbstractGuiControl aContainer) {
        // A null container is ignored; otherwise the view goes in the center of a border layout.
        if (aContainer != null) {
            this.getView().setConstraints(new ConstraintsBorder("center"));
            aContainer.addChild(this.getView());
        }
    }

    @Override
    public ExtNavSearchCriteria buildSearchCriteria() {
        ExtNavSearchCriteria criteria = new ExtNavSearchCriteria();
        // The handler fills all the criteria, so this needs createSearchHandler to have run first.
        return searchHandler.fillCriteria(criteria);
    }

    @Override
    public void setActive(boolean b) {
        super.setActive(b);
        if (searchHandler != null) {
            searchHandler.setSearchActive(b);
        }
    }

    @Override
    public boolean isSearchEnabled() {
        // The search is reported as enabled whatever the selection.
        return true;
    }

    /**
     * Cancels through the handler when one exists; the button is refreshed in every case.
     */
    private void stopSearch() {
        if (searchHandler != null) {
            searchHandler.cancelSearch();
        }
        updateSearchButton();
    }

    /**
     * Startet die Suche für die in der Combo-Box gewählte Anwendung
     */
    private void startSearch() {
        // The wait cursor is reset in finally, so it is cleared even if the search throws.
        GuiWindow.showWaitCursor(true);
        try {
            List<String> virtualConditions = new ArrayList<>();
            String appVal = getSelectedApplicationKey();

            // With the blank entry selected the key is empty and no search runs.
            if (!appVal.isEmpty()) {
                virtualConditions.add(appVal);
            }

            if (!virtualConditions.isEmpty()) {
                // Searches field U_APPL for the selected application key.
                searchHandler.runSearch(null, "U_APPL", appVal);
            }

        } finally {
            GuiWindow.showWaitCursor(false);
        }
    }

    /**
     * Example: combo items "", A, B; selecting B gives index 2, which reads recordList.get(1).
     * Index 0, or -1 when nothing is selected, yields "".
     */
    private String getSelectedApplicationKey() {
        int idx = layout.searchCombo.getSelectedIndex();
        if (idx > 0) {
            // Index 0 ist der leere Eintrag
            return recordList.get(idx - 1).getField("U_APPKEY").getAsString();
        }
        return "";
    }

    private void onSelectionChanged(Object event) {
        // A new combo choice makes the toggle button the default again (a handler change clears
        // this) and cancels any running search.
        layout.toggleButton.setDefaultButton(true);
        stopSearch();
    }

    private void onToggleSearch(GuiEvent event) {
        // Needs a handler; the button is refreshed afterwards so its text matches the new state.
        if (searchHandler.isSearchRunning()) {
            stopSearch();
        } else {
            startSearch();
        }
        updateSearchButton();

    }

    @Override
    public void onModalResult(ModalResult iModalResult) {
        // Any modal result ends a running search.
        stopSearch();
    }

    @Override
    public void applySelection(boolean selectAll) {
        // The flag passed to super is whether no handler exists, not selectAll; when there is a
        // handler, its selectResult is called afterwards.
        super.applySelection(searchHandler == null);
        if (searchHandler != null) {
            searchHandler.selectResult();
        }
    }

    @Override
    public void setConfigPath(String configPath) {
        super.setConfigPath(configPath);
        // Keeps an existing handler in step; a handler created later gets the path in
        // createSearchHandler.
        if (searchHandler != null) {
            searchHandler.setSearchConfigPath(configPath);
        }
    }

    protected void buildLayout(TranslationHandler translation) {
        layout = new ApplicationSearchLayout(translation);
        layout.setScaleForResolution(96);
    }

    /**
     * Border-layout panel: a grid-bag row in the north holds the label, combo and toggle button;
     * the center holds resultPanel, which the handler uses for its results.
     */
    private class ApplicationSearchLayout extends GuiPanel {

        private GuiPanel topPanel;
        private GuiLabel searchLabel;
        private GuiComboBox<Object> searchCombo;
        private GuiButton toggleButton;
        private GuiPanel centerPanel;
        private GuiPanel resultPanel;

        private ApplicationSearchLayout(TranslationHandler translation) {
            setTranslationHandler(translation);
            setVisible(true);
            setLayout(new LayoutBorder());

            topPanel = new GuiPanel();
            topPanel.setName("panelTop");
            topPanel.setScaleForResolution(96);
            topPanel.setTranslationHandler(translation);
            topPanel.setVisible(true);
            topPanel.setMinimumWidth(10);
            topPanel.setMinimumHeight(10);
            LayoutGridBag topPanelLayout = new LayoutGridBag();
            topPanelLayout.setCentered(false);
            topPanel.setLayout(topPanelLayout);

            searchLabel = new GuiLabel();
            searchLabel.setName("label_search");
            searchLabel.setScaleForResolution(96);
            searchLabel.setTranslationHandler(translation);
            searchLabel.setVisible(true);
            searchLabel.setMinimumWidth(10);
            searchLabel.setMinimumHeight(10);
            searchLabel.setText("!!Suche nach_Appl");
            ConstraintsGridBag searchLabelLayout = new ConstraintsGridBag(0, 0, 1, 1, 0.0, 0.0, "w", "n", 8, 6, 0, 0);
            searchLabel.setConstraints(searchLabelLayout);
            topPanel.addChild(searchLabel);

            searchCombo = new GuiComboBox();
            searchCombo.setName("combobox_searchFor");
            searchCombo.setScaleForResolution(96);
            searchCombo.setTranslationHandler(translation);
            searchCombo.setVisible(true);
            searchCombo.setMinimumWidth(250);
            searchCombo.setMinimumHeight(10);
            // Combo changes go to onSelectionChanged.
            searchCombo.addEventListener(new GuiEventListener("onChangeEvent") {
                public void fire(GuiEvent event) {
                    onSelectionChanged(event);
                }
            });
            ConstraintsGridBag comboBoxLayout = new ConstraintsGridBag(1, 0, 1, 1, 0.0, 0.0, "w", "n", 8, 4, 0, 0);
            searchCombo.setConstraints(comboBoxLayout);
            topPanel.addChild(searchCombo);

            toggleButton = new GuiButton();
            toggleButton.setName("button_SearchToggle");
            toggleButton.setScaleForResolution(96);
            toggleButton.setTranslationHandler(translation);
            toggleButton.setVisible(true);
            toggleButton.setMinimumWidth(100);
            toggleButton.setMinimumHeight(10);
            toggleButton.setMnemonicEnabled(true);
            toggleButton.setText("!!Suche starten");
            // The button starts as the default button; each combo change sets this again.
            toggleButton.setDefaultButton(true);
            // Clicks go to onToggleSearch.
            toggleButton.addEventListener(new GuiEventListener("actionPerformedEvent") {
                public void fire(GuiEvent event) {
                    onToggleSearch(event);
                }
            });
            // Only the button has horizontal weight (100), so it takes the spare width of the row
            // and, anchored east, sits at the right edge.
            ConstraintsGridBag toggleButtonLayout = new ConstraintsGridBag(2, 0, 1, 1, 100.0, 0.0, "e", "n", 8, 0, 0, 8);
            toggleButton.setConstraints(toggleButtonLayout);
            topPanel.addChild(toggleButton);

            ConstraintsBorder topPanelLayoutConstraints = new ConstraintsBorder();
            topPanelLayoutConstraints.setPosition("north");
            topPanel.setConstraints(topPanelLayoutConstraints);
            addChild(topPanel);

            centerPanel = new GuiPanel();
            centerPanel.setName("panelCenter");
            centerPanel.setScaleForResolution(96);
            centerPanel.setTranslationHandler(translation);
            centerPanel.setVisible(true);
            centerPanel.setMinimumWidth(10);
            centerPanel.setMinimumHeight(10);
            LayoutGridBag centerPanelLayout = new LayoutGridBag();
            centerPanel.setLayout(centerPanelLayout);

            resultPanel = new GuiPanel();
            resultPanel.setName("panel_result");
            resultPanel.setScaleForResolution(96);
            resultPanel.setTranslationHandler(translation);
            resultPanel.setVisible(true);
            resultPanel.setMinimumWidth(10);
            resultPanel.setMinimumHeight(100);
            LayoutBorder resultPanelLayout = new LayoutBorder();
            resultPanel.setLayout(resultPanelLayout);
            // Weights of 100 in both directions let the result panel take all the center space,
            // with a minimum height of 100.
            ConstraintsGridBag resultPanelLayoutConstraints = new ConstraintsGridBag(0, 0, 1, 1, 100.0, 100.0, "c", "b", 4, 0, 0, 0);
            resultPanel.setConstraints(resultPanelLayoutConstraints);
            centerPanel.addChild(resultPanel);
            ConstraintsBorder centerPanelLayoutConstraints = new ConstraintsBorder();
            centerPanel.setConstraints(centerPanelLayoutConstraints);
            addChild(centerPanel);
        }
    }
}
