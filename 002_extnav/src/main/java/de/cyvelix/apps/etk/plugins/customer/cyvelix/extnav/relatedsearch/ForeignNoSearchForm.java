/*
 * Provides a search panel for old part numbers and foreign part numbers. start() reads three flags
 * from the configuration (case-insensitive, empty search allowed, exact search).
 * createSearchHandler() builds a result handler from relatedForm, which draws its results into
 * layout.panelResult. Typing in the text field enables or disables the toggle button. Enter or the
 * button calls onToggleSearch, which either cancels the running search or has runSearch build a
 * wildcard pattern and pass it to the handler. The handler's change, double-click, start and
 * finish events come back here and update the button label or are passed on to this form's own
 * listeners.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.relatedsearch;

import de.cyvelix.apps.etk.base.extnav.NavigationInfo;
import de.cyvelix.apps.etk.base.extnav.forms.common.ExtNavMainForm;
import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.events.OnChangeEvent;
import de.cyvelix.apps.etk.base.forms.events.OnDblClickEvent;
import de.cyvelix.apps.etk.base.forms.events.OnSearchFinishedEvent;
import de.cyvelix.apps.etk.base.forms.events.OnStartSearchEvent;
import de.cyvelix.framework.modules.db.DBDatabaseDomain;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiButton;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.controls.GuiTextField;
import de.cyvelix.framework.modules.gui.controls.GuiWindow;
import de.cyvelix.framework.modules.gui.dialogs.ModalResult;
import de.cyvelix.framework.modules.gui.event.GuiEvent;
import de.cyvelix.framework.modules.gui.event.GuiEventListener;
import de.cyvelix.framework.modules.gui.layout.LayoutBorder;
import de.cyvelix.framework.modules.gui.layout.LayoutGridBag;
import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsBorder;
import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsGridBag;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;
import de.cyvelix.util.StrUtils;

import java.awt.event.KeyEvent;

/**
 * Suchformular für die Suche nach einer alten Teile- bzw. Fremdteilenummer
 */
public class ForeignNoSearchForm extends SearchBaseForm {

    /**
     * When true, runSearch converts the input with the main database's toCaseInsensitive and
     * start() switches the field to uppercase input. It is read from the config in start() with a
     * default of true, and reset() sets it to true.
     */
    private boolean searchCaseInsensitive;
    /**
     * When true, a search may start with an empty or blank field. The toggle button also stays
     * enabled whatever the text is.
     */
    private boolean searchEmpty;
    /**
     * When true, asterisks typed by the user are removed and the value is not wrapped in
     * wildcards. When false, spaces become wildcards and the value is wrapped in asterisks.
     */
    private boolean exactSearch;

    /**
     * Built in the constructor, so getGui() and every handler below can rely on it being non-null.
     */
    protected SearchLayout layout;

    /**
     * The layout is created right after the super constructor, so the controls exist before any
     * start() or createSearchHandler() call uses them.
     */
    public ForeignNoSearchForm(AbstractForm parentForm) {
        super(parentForm.getConnector(), parentForm);
        createLayout(getTranslationHandler());
    }


    /**
     * Replaces the result handler so that at most one exists at a time. The old handler's running
     * search is cancelled, then the handler is disposed and cleared. If relatedForm is null, the
     * field stays null after the old handler is dropped.
     */
    @Override
    protected void createSearchHandler() {
        if (searchHandler != null) {
            stopSearch();
            searchHandler.dispose();
            searchHandler = null;
        }
        if (relatedForm != null) {
            searchHandler = relatedForm.create(getConnector(), this);
            // The "/ForeignNo" suffix gives the handler its own branch under this form's config
            // key. loadConfiguration is called after the key and field name are set, so it reads
            // from that branch.
            searchHandler.setConfigKey(getConfigKey() + "/ForeignNo");
            searchHandler.setSearchFieldName("U_FOREIGNNO");
            searchHandler.loadConfiguration();
            // The flags are copied when the handler is created; start() has read them from the
            // config before.
            searchHandler.setCaseInsensitive(searchCaseInsensitive);
            searchHandler.setExactSearch(exactSearch);
            searchHandler.setAutoSearch(false);
            // Handlers of this type also receive the plain config key, without the "/ForeignNo"
            // suffix.
            if (searchHandler instanceof PartUsageRelatedInfo) {
                ((PartUsageRelatedInfo)searchHandler).setSearchKey(getConfigKey());
            }
            // The handler places its result display inside the layout's result panel.
            searchHandler.setParentPanel(layout.panelResult);
            // A change in the handler refreshes the button label, and through
            // updateSearchButtonText it also fires this form's own change event.
            searchHandler.setOnChangeEvent(new OnChangeEvent() {
                @Override
                public void onChange() {
                    onSearchChanged();
                }
            });
            searchHandler.setOnDblClickEvent(new OnDblClickEvent() {
                @Override
                public void onDblClick() {
                    onSearchDoubleClick();
                }
            });
            // Both the start and the finish of a search refresh the button label. The label
            // therefore reads "Suche abbrechen" while the handler reports a running search and
            // "Suche starten" otherwise.
            searchHandler.setOnStartSearchEvent(new OnStartSearchEvent() {
                @Override
                public void onStartSearch() {
                    updateSearchButtonText();
                }
            });
            searchHandler.setOnSearchFinishedEvent(new OnSearchFinishedEvent() {
                @Override
                public void onSearchFinished() {
                    updateSearchButtonText();
                }
            });
            // The new handler takes over this form's current active state, so a handler created
            // while the form is inactive also starts inactive.
            searchHandler.setActive(active);
        }
    }

    @Override
    public void addToParentPanel(AbstractGuiControl panel) {
        if (panel != null) {
            getGui().setConstraints(new ConstraintsBorder("center"));
            panel.addChild(getGui());
        }
    }

    @Override
    public AbstractGuiControl getGui() {
        return layout;
    }

    /**
     * Restores fixed values that differ from the config defaults read in start(), where all three
     * default to true. With the text cleared and searchEmpty false, the following state update
     * disables the button.
     */
    public void reset() {
        searchCaseInsensitive = true;
        searchEmpty = false;
        exactSearch = false;
        layout.searchField.setText("");
        updateSearchButtonState(null);
    }

    /**
     * The event is not used, so this method serves both as the field's change listener and as a
     * direct call with null. For example, text "   " counts as blank and disables the button
     * unless searchEmpty is set.
     */
    private void updateSearchButtonState(GuiEvent event) {
        layout.searchButton.setEnabled(searchEmpty || !StrUtils.isBlank(layout.searchField.getText()));
    }

    /**
     * The label refresh runs even when there is no handler, but it does nothing in that case.
     */
    private void stopSearch() {
        if (searchHandler != null) {
            searchHandler.cancelSearch();
        }
        updateSearchButtonText();
    }

    private void onKeyPressed(GuiEvent event) {
        // The key code comes from the GUI event's integer parameter and is compared against the
        // AWT Enter constant.
        int keyCode = event.getIntParameter("keyCode");
        // Enter works like the button and toggles between starting and cancelling.
        if (keyCode == KeyEvent.VK_ENTER) {
            onToggleSearch(event);
        }
    }

    /**
     * The handler's current running state decides the action. The final label refresh also covers
     * the case where runSearch started nothing.
     */
    private void onToggleSearch(GuiEvent event) {
        if (searchHandler.isSearchRunning()) {
            stopSearch();
        } else {
            runSearch();
        }
        updateSearchButtonText();
    }

    private void onSearchChanged() {
        updateSearchButtonText();
    }

    private void onSearchDoubleClick() {
        fireDblClick();
    }

    /**
     * Builds the search pattern from the field text and starts the handler. The busy indicator is
     * reset in finally, so it clears even if startSearch throws.
     */
    private void runSearch() {
        GuiWindow.setBusy(true);
        try {
            // The value is trimmed before any wildcard handling, so leading and trailing spaces
            // never become wildcards.
            String searchValue = layout.searchField.getText().trim();
            if (!searchValue.isEmpty()) {
                // Non-exact mode turns inner spaces into wildcards, so "ab cd" becomes "ab*cd".
                // Exact mode strips asterisks, so "a*b" becomes "ab".
                if (!exactSearch) {
                    searchValue = searchValue.replace(" ", "*");
                } else {
                    searchValue = searchValue.replace("*", "");
                }
                // The case conversion runs after the wildcard handling and only on a non-empty
                // value.
                if (searchCaseInsensitive) {
                    searchValue = getProject().getDB().getDatabase(DBDatabaseDomain.MAIN).toCaseInsensitive(searchValue);
                }
            }
            // An empty value reaches the handler only when searchEmpty is true. In non-exact mode
            // it then becomes "**", and in exact mode it stays "". Example: "ab cd", non-exact and
            // case-sensitive, ends up as "*ab*cd*".
            if (!searchValue.isEmpty() || searchEmpty) {
                if (!exactSearch) {
                    searchValue = "*" + searchValue + "*";
                }
                searchHandler.startSearch(null, "U_FOREIGNNR", searchValue);
            }
        } finally {
            GuiWindow.setBusy(false);
        }
    }


    @Override
    public void onModalResult(ModalResult modalResult) {
        stopSearch();
    }

    /**
     * Does nothing while no handler exists. After each label update it fires this form's change
     * event, so listeners hear about every change between running and idle.
     */
    private void updateSearchButtonText() {
        if (searchHandler != null) {
            if (searchHandler.isSearchRunning()) {
                layout.searchButton.setText(TranslationHandler.translate("!!Suche abbrechen", new String[0]));
            } else {
                layout.searchButton.setText(TranslationHandler.translate("!!Suche starten", new String[0]));
            }
            fireChange();
        }
    }

    @Override
    public NavigationInfo getNavigationInfo() {
        return searchHandler.fillNavigationInfo(new NavigationInfo());
    }

    @Override
    public void setActive(boolean active) {
        super.setActive(active);
        if (searchHandler != null) {
            searchHandler.setActive(active);
        }
    }

    @Override
    public void close(boolean onClosing) {
        // The handler is disposed after the parent closes.
        super.close(onClosing);
        if (searchHandler != null) {
            searchHandler.dispose();
        }
    }

    @Override
    public boolean isSearchForm() {
        return true;
    }

    @Override
    public void start(ExtNavMainForm parentForm, String[] args) {
        searchCaseInsensitive = getConfig().getBoolean("Plugin/SerialStart/General/ForeignNo/CaseInSensitive", true);
        searchEmpty = getConfig().getBoolean("Plugin/SerialStart/General/ForeignNo/EmptySearch", true);
        exactSearch = getConfig().getBoolean("Plugin/SerialStart/General/ForeignNo/ExactSearch", true);
        super.start(parentForm, args);

        if (searchCaseInsensitive) {
            layout.searchField.setCaseMode(GuiTextField.CaseMode.UPPERCASE);
        } else {
            layout.searchField.setCaseMode(GuiTextField.CaseMode.ORIGINAL);
        }

        updateSearchButtonState(null);
        updateSearchButtonText();
        setDefaultButton(layout.searchButton);
    }

    @Override
    public void setConfigKey(String value) {
        super.setConfigKey(value);
        if (searchHandler != null) {
            searchHandler.setConfigKey(value);
        }
    }

    protected void createLayout(TranslationHandler translationHandler) {
        // The design DPI of 96 matches the value set on each child control of the layout.
        layout = new SearchLayout(translationHandler);
        layout.setDesignDpi(96);
    }

    /**
     * The top row holds the label, the text field and the toggle button in a grid-bag panel. The
     * center panel wraps the result panel that the handler fills. The outer form reads the private
     * fields directly through inner-class access.
     */
    private class SearchLayout extends GuiPanel {
        private GuiPanel panelTop;
        private GuiLabel labelSearch;
        private GuiTextField searchField;
        private GuiButton searchButton;
        private GuiPanel panelCenter;
        private GuiPanel panelResult;

        private SearchLayout(TranslationHandler translationHandler) {
            setTranslationHandler(translationHandler);
            setScaleForResolution(true);
            setLayout(new LayoutBorder());

            panelTop = new GuiPanel();
            panelTop.setName("panelTop");
            panelTop.setDesignDpi(96);
            panelTop.setTranslationHandler(translationHandler);
            panelTop.setScaleForResolution(true);
            panelTop.setMinimumWidth(10);
            panelTop.setMinimumHeight(10);
            LayoutGridBag layoutTop = new LayoutGridBag();
            panelTop.setLayout(layoutTop);

            // label_search
            labelSearch = new GuiLabel();
            labelSearch.setName("label_search");
            labelSearch.setDesignDpi(96);
            labelSearch.setTranslationHandler(translationHandler);
            labelSearch.setScaleForResolution(true);
            labelSearch.setMinimumWidth(10);
            labelSearch.setMinimumHeight(10);
            labelSearch.setText("!!Alte Teile-/Fremdteilenr.:");
            ConstraintsGridBag labelSearchLC = new ConstraintsGridBag(0, 0, 1, 1, 0.0, 0.0, "w", "n", 6, 8, 0, 0);
            labelSearch.setConstraints(labelSearchLC);
            panelTop.addChild(labelSearch);

            // edt_SerNo
            searchField = new GuiTextField();
            searchField.setName("edt_SerNo");
            searchField.setDesignDpi(96);
            searchField.setTranslationHandler(translationHandler);
            searchField.setScaleForResolution(true);
            searchField.setMinimumWidth(200);
            searchField.setMinimumHeight(10);
            searchField.setMaximumWidth(600);
            // Enter presses go to onKeyPressed. Text changes re-evaluate whether the button is
            // enabled.
            searchField.addEventListener(new GuiEventListener("keyPressedEvent") {
                @Override
                public void fire(GuiEvent event) {
                    onKeyPressed(event);
                }
            });
            searchField.addEventListener(new GuiEventListener("onChangeEvent") {
                @Override
                public void fire(GuiEvent event) {
                    updateSearchButtonState(event);
                }
            });
            ConstraintsGridBag searchFieldLC = new ConstraintsGridBag(1, 0, 1, 1, 0.0, 0.0, "w", "n", 8, 4, 0, 0);
            searchField.setConstraints(searchFieldLC);
            panelTop.addChild(searchField);

            // button_SearchToggle
            searchButton = new GuiButton();
            searchButton.setName("button_SearchToggle");
            searchButton.setDesignDpi(96);
            searchButton.setTranslationHandler(translationHandler);
            searchButton.setScaleForResolution(true);
            searchButton.setMinimumWidth(100);
            searchButton.setMinimumHeight(10);
            searchButton.setMnemonicEnabled(true);
            // This initial text matches the idle label that updateSearchButtonText sets.
            searchButton.setText("!!Suche starten");
            searchButton.addEventListener(new GuiEventListener("actionPerformedEvent") {
                @Override
                public void fire(GuiEvent event) {
                    onToggleSearch(event);
                }
            });
            ConstraintsGridBag searchButtonLC = new ConstraintsGridBag(2, 0, 1, 1, 100.0, 0.0, "e", "n", 8, 0, 0, 8);
            searchButton.setConstraints(searchButtonLC);
            panelTop.addChild(searchButton);

            // The top row sits in the north region. The center panel below gets a default border
            // constraint.
            ConstraintsBorder panelTopLC = new ConstraintsBorder();
            panelTopLC.setPosition("north");
            panelTop.setConstraints(panelTopLC);
            addChild(panelTop);

            panelCenter = new GuiPanel();
            panelCenter.setName("panelCenter");
            panelCenter.setDesignDpi(96);
            panelCenter.setTranslationHandler(translationHandler);
            panelCenter.setScaleForResolution(true);
            panelCenter.setMinimumWidth(10);
            panelCenter.setMinimumHeight(10);
            LayoutGridBag panelCenterLayout = new LayoutGridBag();
            panelCenter.setLayout(panelCenterLayout);

            // panel_result
            panelResult = new GuiPanel();
            panelResult.setName("panel_result");
            panelResult.setDesignDpi(96);
            panelResult.setTranslationHandler(translationHandler);
            panelResult.setScaleForResolution(true);
            panelResult.setMinimumWidth(10);
            panelResult.setMinimumHeight(100);
            LayoutBorder panelResultLayout = new LayoutBorder();
            panelResult.setLayout(panelResultLayout);
            ConstraintsGridBag panelResultLC = new ConstraintsGridBag(0, 1, 1, 1, 100.0, 100.0, "c", "b", 4, 0, 0, 0);
            panelResult.setConstraints(panelResultLC);

            panelCenter.addChild(panelResult);

            ConstraintsBorder panelCenterLC = new ConstraintsBorder();
            panelCenter.setConstraints(panelCenterLC);
            addChild(panelCenter);
        }
    }
}
