/*
 * Provides a search panel for OEM numbers. It uses the same flow as the other number search forms
 * in this package. start() reads the case, empty-search and exact-search flags from the "OEMNo"
 * config branch. The text field and the toggle button drive runSearch, which builds a wildcard
 * pattern and passes it to a handler that createSearchHandler obtains from relatedForm. That
 * handler draws results into layout.panelResult and reports changes, double-clicks and selections
 * back. This form passes double-clicks and selections on to its own listeners, and turns change
 * events into a button-label refresh.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.relatedsearch;

import de.cyvelix.apps.etk.base.extnav.NavigationInfo;
import de.cyvelix.apps.etk.base.extnav.forms.common.ExtNavMainForm;
import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.events.OnChangeEvent;
import de.cyvelix.apps.etk.base.forms.events.OnDblClickEvent;
import de.cyvelix.apps.etk.base.forms.events.OnSelectionEvent;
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
 * Suchformular für die Suche nach einer OEM-Nummer
 */
public class OemNoSearchForm extends SearchBaseForm {

    /**
     * When true, the input is converted with the main database's toCaseInsensitive and the field
     * shows uppercase. It defaults to true from the config, and reset() also sets it to true.
     */
    private boolean searchCaseInsensitive;
    /**
     * When true, an empty field may start a search and the toggle button stays enabled regardless
     * of the text.
     */
    private boolean searchEmpty;
    /**
     * When true, asterisks are removed and no wildcards are added. When false, spaces become
     * wildcards and the value is wrapped in asterisks.
     */
    private boolean exactSearch;

    /**
     * Created in the constructor, so every handler below assumes it exists.
     */
    protected ValueSearchLayout layout;

    public OemNoSearchForm(AbstractForm parentForm) {
        super(parentForm.getConnector(), parentForm);
        createLayout(getTranslationHandler());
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
     * Sets fixed flag values that differ from the config defaults in start(). The text field is
     * left unchanged, so the button's enabled state afterwards depends on the text still present.
     */
    public void reset() {
        searchCaseInsensitive = true;
        searchEmpty = false;
        exactSearch = false;
        updateSearchButtonState(null);
    }

    /**
     * The event is not used, so the method works both as the change listener and as a direct call
     * with null. Example: "" or "  " disables the button unless searchEmpty is set, while "X1"
     * enables it.
     */
    private void updateSearchButtonState(GuiEvent event) {
        String searchValue = layout.searchField.getText();
        layout.searchButton.setEnabled(searchEmpty || (!searchValue.isEmpty() && !StrUtils.isBlank(searchValue)));
    }

    /**
     * The label refresh is attempted even without a handler and then does nothing.
     */
    private void stopSearch() {
        if (searchHandler != null) {
            searchHandler.cancelSearch();
        }
        updateSearchButtonText();
    }

    private void onKeyPressed(GuiEvent event) {
        // The key code from the event is compared against the AWT Enter constant.
        int keyCode = event.getIntParameter("keyCode");
        // Enter toggles between starting and cancelling, just like the button.
        if (keyCode == KeyEvent.VK_ENTER) {
            onToggleSearch(event);
        }
    }

    /**
     * The handler's running state chooses between cancelling and starting. The closing label
     * refresh covers a runSearch that started nothing.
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
     * Sets the window busy while the pattern is built and the search is started. The finally block
     * clears the busy state even if startSearch throws.
     */
    private void runSearch() {
        GuiWindow.setBusy(true);
        try {
            // The value is trimmed first, so outer spaces are never turned into wildcards.
            String searchValue = layout.searchField.getText().trim();
            if (!searchValue.isEmpty()) {
                // Example: "12 34" becomes "12*34" when not exact, while "12*34" becomes "1234"
                // when exact.
                if (!exactSearch) {
                    searchValue = searchValue.replace(" ", "*");
                } else {
                    searchValue = searchValue.replace("*", "");
                }
                // The case conversion applies only to a non-empty value, after the wildcard
                // handling.
                if (searchCaseInsensitive) {
                    searchValue = getProject().getDB().getDatabase(DBDatabaseDomain.MAIN).toCaseInsensitive(searchValue);
                }
            }
            // An empty value starts a search only when searchEmpty is true, giving "**" in
            // non-exact mode or "" in exact mode. "12 34", non-exact and case-sensitive, ends up
            // as "*12*34*".
            if (!searchValue.isEmpty() || searchEmpty) {
                if (!exactSearch) {
                    searchValue = "*" + searchValue + "*";
                }
                searchHandler.startSearch(null, "U_OEMNO", searchValue);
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
     * Has no effect until a handler exists. Each label update also fires this form's change event.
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
        searchCaseInsensitive = getConfig().getBoolean("Plugin/SerialStart/General/OEMNo/CaseInSensitive", true);
        searchEmpty = getConfig().getBoolean("Plugin/SerialStart/General/OEMNo/EmptySearch", true);
        exactSearch = getConfig().getBoolean("Plugin/SerialStart/General/OEMNo/ExactSearch", true);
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
    protected void createSearchHandler() {
        if (searchHandler != null) {
            // Any running search on the old handler is cancelled before it is disposed and dropped.
            stopSearch();
            searchHandler.dispose();
            searchHandler = null;
        }
        if (relatedForm != null) {
            searchHandler = relatedForm.create(getConnector(), this);
            // The "/OEMNo" suffix puts the handler's settings under this form's key. Loading
            // happens after the key and search field are set, so the right branch is read.
            searchHandler.setConfigKey(getConfigKey() + "/OEMNo");
            searchHandler.setSearchFieldName("U_OEMNO");
            searchHandler.loadConfiguration();
            // The flags are copied when the handler is created; start() has read them from the
            // config before.
            searchHandler.setExactSearch(exactSearch);
            searchHandler.setCaseInsensitive(searchCaseInsensitive);
            searchHandler.setAutoSearch(false);
            // Handlers of this type are given the plain config key, without the suffix, as their
            // search text.
            if (searchHandler instanceof SearchTextForm) {
                ((SearchTextForm)searchHandler).setSearchText(getConfigKey());
            }
            // Results are shown inside the layout's result panel.
            searchHandler.setParentPanel(layout.panelResult);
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
            // Selections in the handler are re-fired as selections of this form.
            searchHandler.setOnSelectionEvent(new OnSelectionEvent() {
                @Override
                public void onSelection() {
                    OemNoSearchForm.this.fireSelection();
                }
            });
            // The handler starts with this form's current active state.
            searchHandler.setActive(active);
        }
    }

    protected void createLayout(TranslationHandler translationHandler) {
        // The 96 DPI design value matches the one set on every child control.
        layout = new ValueSearchLayout(translationHandler);
        layout.setDesignDpi(96);
    }

    /**
     * The top row holds the label, the field and the toggle button in a grid bag. The center panel
     * holds the result panel used by the handler. The enclosing form reads the private fields
     * directly.
     */
    private class ValueSearchLayout extends GuiPanel {
        private GuiPanel panelTop;
        private GuiLabel labelValue;
        private GuiTextField searchField;
        private GuiButton searchButton;
        private GuiPanel panelCenter;
        private GuiPanel panelResult;

        private ValueSearchLayout(TranslationHandler translationHandler) {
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
            LayoutGridBag panelTopLayout = new LayoutGridBag();
            // The top row's grid bag is set not to center its content.
            panelTopLayout.setCentered(false);
            panelTop.setLayout(panelTopLayout);

            // label_value
            labelValue = new GuiLabel();
            labelValue.setName("label_value");
            labelValue.setDesignDpi(96);
            labelValue.setTranslationHandler(translationHandler);
            labelValue.setScaleForResolution(true);
            labelValue.setMinimumWidth(10);
            labelValue.setMinimumHeight(10);
            labelValue.setText("!!Wert");
            ConstraintsGridBag labelValueLC = new ConstraintsGridBag(0, 0, 1, 1, 0.0, 0.0, "w", "n", 8, 6, 0, 0);
            labelValue.setConstraints(labelValueLC);
            panelTop.addChild(labelValue);

            // textfield_SerNo
            searchField = new GuiTextField();
            searchField.setName("textfield_SerNo");
            searchField.setDesignDpi(96);
            searchField.setTranslationHandler(translationHandler);
            searchField.setScaleForResolution(true);
            searchField.setMinimumWidth(200);
            searchField.setMinimumHeight(10);
            searchField.setMaximumWidth(600);
            // Enter goes to onKeyPressed, and every text change re-checks whether the button is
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
            // This matches the idle label written by updateSearchButtonText.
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

            // The top row goes to the north region, and the center panel uses a default border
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
            ConstraintsGridBag panelResultLC = new ConstraintsGridBag(0, 0, 1, 1, 100.0, 100.0, "c", "b", 4, 0, 0, 0);
            panelResult.setConstraints(panelResultLC);

            panelCenter.addChild(panelResult);

            ConstraintsBorder panelCenterLC = new ConstraintsBorder();
            panelCenter.setConstraints(panelCenterLC);
            addChild(panelCenter);
        }
    }
}
