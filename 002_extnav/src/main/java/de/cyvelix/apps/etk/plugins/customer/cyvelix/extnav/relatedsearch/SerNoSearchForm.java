package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.relatedsearch;

import de.cyvelix.apps.etk.base.extnav.ExtNavSearchCriteria;
import de.cyvelix.apps.etk.base.extnav.ExtNavSearchDefinition;
import de.cyvelix.apps.etk.base.extnav.ExtNavSearchDefinitions;
import de.cyvelix.apps.etk.base.extnav.forms.ExtNavForm;
import de.cyvelix.apps.etk.base.extnav.forms.session.ExtNavSession;
import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.events.OnChangeEvent;
import de.cyvelix.apps.etk.base.forms.events.OnDblClickEvent;
import de.cyvelix.apps.etk.base.forms.events.OnSearchFinishedEvent;
import de.cyvelix.apps.etk.base.forms.events.OnSelectEvent;
import de.cyvelix.apps.etk.base.forms.events.OnStartSearchEvent;
import de.cyvelix.apps.etk.base.search.model.WildCardSettings;
import de.cyvelix.apps.etk.plugins.PluginSettings;
import de.cyvelix.framework.modules.db.DBDatabaseDomain;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiButton;
import de.cyvelix.framework.modules.gui.controls.GuiComboBox;
import de.cyvelix.framework.modules.gui.controls.GuiImage;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.controls.GuiScrollPane;
import de.cyvelix.framework.modules.gui.controls.GuiTextField;
import de.cyvelix.framework.modules.gui.controls.GuiWindow;
import de.cyvelix.framework.modules.gui.event.GuiEvent;
import de.cyvelix.framework.modules.gui.event.GuiEventListener;
import de.cyvelix.framework.modules.gui.layout.LayoutBorder;
import de.cyvelix.framework.modules.gui.layout.LayoutGridBag;
import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsBorder;
import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsGridBag;
import de.cyvelix.framework.modules.gui.misc.GuiSettings;
import de.cyvelix.framework.modules.gui.misc.images.ImageLoader;
import de.cyvelix.framework.modules.gui.misc.threads.SessionRunnable;
import de.cyvelix.framework.modules.gui.misc.threads.ThreadContext;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;
import de.cyvelix.framework.modules.gui.session.Session;
import de.cyvelix.util.StrUtils;
import de.cyvelix.util.file.DWFile;
import de.cyvelix.util.threads.ThreadUtils;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serial number search. The input is split over up to six fields shaped by the selected search
 * definition, and their padded values are joined into one hidden search value.
 */
public class SerNoSearchForm extends SearchBaseForm {

    private List<GuiTextField> fields;
    /**
     * This map holds only fields with a positive display length; only those fields are padded in
     * formatFieldValue.
     */
    private Map<GuiTextField, Integer> fieldMaxLengths;
    private boolean upperCase;
    private boolean searchWithoutInput;
    private boolean wildCard;
    private boolean exactMatch;
    private ExtNavSearchDefinitions searchDefinitions;
    /**
     * With the default of 0, every length passes the minimum check.
     */
    private int minSearchChars = 0;

    protected SearchLayout view;

    public SerNoSearchForm(AbstractForm parentForm) {
        super(parentForm.getConnector(), parentForm);
        // The view has to be created before initFields, which reads its text fields into the list.
        createView(getTranslationHandler());
        initFields();
    }

    @Override
    public void start(ExtNavSession aSession, String[] parameter) {
        super.start(aSession, parameter);
        updateSearchButton();
        assignDefaultButton(view.searchToggleButton);
    }

    @Override
    protected void refreshState() {
        // Without a search_value_ start parameter, index 0 is used, so the first definition is
        // selected when the combo has no selection yet.
        int selectedIndex = 0;
        String searchValue = "";
        Map<String, String> startParameters = getRootConnector().getStartParameters().asMap();
        for (String key : startParameters.keySet()) {
            if (key.startsWith("search_value_")) {
                // Start parameters named "search_value_<n>" carry a 1-based index into the search
                // definitions; "search_value_2" selects combo entry 1. If several such keys exist,
                // whichever the map iterates last wins, and a non-numeric suffix throws
                // NumberFormatException.
                selectedIndex = Integer.valueOf(key.substring(key.lastIndexOf("_") + 1)) - 1;
                searchValue = startParameters.get(key);
            }
        }
        // An existing combo selection takes priority over the index from the start parameters; the
        // parameter index is used only when nothing is selected yet (-1).
        int selectedItem = view.searchComboBox.getSelectedIndex();
        if (selectedItem == -1) {
            selectedItem = selectedIndex;
        }
        // The combo is rebuilt from the definitions on every refresh, so combo positions always
        // match definition indices, which getSelectedItem and performSearch rely on.
        view.searchComboBox.removeAllItems();
        for (int i = 0; i < searchDefinitions.size(); i++) {
            String title = ((ExtNavSearchDefinition) searchDefinitions.get(i)).getTitle().getText(getProject().getViewerLanguage());
            // A definition whose title is blank in the viewer language still gets a visible
            // placeholder entry, because dropping it would shift every later combo index away from
            // its definition index.
            if (title.trim().isEmpty()) {
                title = "(---)";
            }
            view.searchComboBox.addItem(title);
        }
        // The remembered index can point past the rebuilt list when there are now fewer
        // definitions; in that case nothing is reselected and only the field layout is refreshed.
        if (selectedItem < view.searchComboBox.getItemCount()) {
            view.searchComboBox.setSelectedIndex(selectedItem);
            // The automatic search from start parameters runs only when a definition is selected
            // and a non-empty search value was passed.
            if ((getSelectedItem() != null) && (!searchValue.isEmpty())) {
                // The value is put on the definition before onSelectionChanged so that fillFields
                // copies it into the input fields, and the search below then runs on it.
                getSelectedItem().setSearchValue(searchValue);
                onSelectionChanged(null);
                // This listener is one-shot: it unregisters itself after the first finished
                // search, so later manual searches never trigger the auto-jump.
                searchHandler.addOnSearchFinishedEvent(new OnSearchFinishedEvent() {
                    public void onSearchFinished() {
                        Map<String, String> parameters = getRootConnector().getStartParameters().asMap();
                        boolean autoJump = false;
                        // autoJump is off unless the start parameter is present; Boolean.valueOf
                        // yields true only for "true", ignoring case.
                        if (parameters.containsKey("autoJump")) {
                            autoJump = Boolean.valueOf(parameters.get("autoJump"));
                        }
                        // Jumping happens only for exactly one hit; with zero or several results
                        // the user has to choose.
                        if (autoJump && (searchHandler.getResultGrid().getRowCount() == 1)) {
                            searchHandler.getResultGrid().setSelectedRow(0, false);
                            boolean inThread = false;
                            if (ownerForm instanceof ExtNavForm) {
                                ExtNavForm extnavForm = (ExtNavForm) ownerForm;
                                // The wait thread is started only when the owner is a modal
                                // ExtNavForm that is still open.
                                inThread = extnavForm.isModal() && !extnavForm.isClosed();
                            }
                            if (inThread) {
                                // background thread that only waits five minutes
                                Session.get().startThread("ExtnavAutoJumpWaitThread", new SessionRunnable() {
                                    @Override
                                    public void run(ThreadContext context) {
                                        // 300000 ms is five minutes.
                                        ThreadUtils.sleep(300000L);
                                    }
                                });
                            }
                            gotoSelection();
                        }
                        // Removing the listener from inside its own callback relies on the handler
                        // tolerating removal while it fires.
                        searchHandler.removeOnSearchFinishedEvent(this);
                        // The injected search value is cleared so that a later selection of this
                        // definition no longer brings back the start-parameter value.
                        getSelectedItem().setSearchValue("");
                    }
                });
                // Passing null is fine: toggleSearch does not use the event.
                toggleSearch(null);
            }
        } else {
            onSelectionChanged(null);
        }
    }

    @Override
    protected void createSearchHandler() {
        // The definitions have to be loaded before refreshState builds the combo from them.
        searchDefinitions.load(getProject(), getConfigKey() + "/SerNoFormat");
        // The config key is "<configKey>/SerNo/minChars". A missing entry gives 0, which means no
        // minimum.
        minSearchChars = getConfig().getInteger(getConfigKey() + "/SerNo/minChars", 0);
        // With a minimum length above zero, the button starts disabled; updateFieldState enables
        // it once enough characters are entered.
        if (minSearchChars > 0) {
            view.searchToggleButton.setEnabled(false);
        }

        // A handler that already exists is cancelled before being replaced, so a running search
        // cannot deliver results into the old handler's state.
        if (searchHandler != null) {
            resetSearchInternal();
            searchHandler = null;
        }
        // Without relatedForm the handler stays null; the null checks in updateSearchButton,
        // updateFieldState and the setters cover that case, but setActive, applySelection and
        // toggleSearch do not.
        if (relatedForm != null) {
            searchHandler = relatedForm.create(getConnector(), this);
            searchHandler.setConfigKey(getConfigKey());
            searchHandler.setTableName(tableName);
            searchHandler.loadDisplayFields();
            searchHandler.loadResultFields();
            // The flags are copied into the new handler because the setters only forward them to a
            // handler that already exists.
            searchHandler.setUpperCase(upperCase);
            searchHandler.setWildCard(wildCard);
            searchHandler.setExactMatch(exactMatch);
            searchHandler.setResultPanel(view.resultPanel);
            searchHandler.addOnChangeEvent(new OnChangeEvent() {
                public void onChange() {
                    updateSearchButton();
                }
            });
            searchHandler.addOnDblClickEvent(new OnDblClickEvent() {
                public void onDblClick() {
                    gotoSelection();
                }
            });
            searchHandler.addOnSelectEvent(new OnSelectEvent() {
                public void onSelect() {
                    selectionChanged();
                }
            });
            searchHandler.addOnStartSearchEvent(new OnStartSearchEvent() {
                public void onStartSearch() {
                    updateSearchButton();
                }
            });
            searchHandler.addOnSearchFinishedEvent(new OnSearchFinishedEvent() {
                public void onSearchFinished() {
                    updateSearchButton();
                    if (PluginSettings.isAdjustResultGrid()) {
                        searchHandler.getResultGrid().adjustColumnWidths();
                    }
                }
            });
            // The new handler takes over the form's current active state.
            searchHandler.setActive(active);
        }
    }

    @Override
    public void applySelection(boolean goToNextTab) {
        // The selected serial number is stored in the session under "U_SERNO" before the base
        // selection is applied, so code run from there can read it.
        String serNo = searchHandler.getSelection().getFieldValue("U_SERNO");
        Session.get().setAttribute("U_SERNO", serNo);
        // Always called with false, whatever goToNextTab is.
        super.applySelection(false);
        searchHandler.afterSelectionApplied();
    }

    private void resetSearchInternal() {
        searchHandler.cancelSearch();
        updateSearchButton();
    }

    private void performSearch() {
        // The finally block makes sure the busy state is cleared even when starting the search
        // throws.
        GuiWindow.setBusy(true);
        try {
            // Rebuilds the combined search value from the fields before searching, in case the
            // last edit did not yet raise a change event.
            if (GuiSettings.refreshFieldsBeforeSearch) {
                updateFieldState(new GuiEvent(view.textField1, "", ""));
                updateFieldState(new GuiEvent(view.textField2, "", ""));
            }
            // Trimming makes input made only of blanks count as empty.
            String searchStr = view.editSerNoField.getText().trim();
            if (!searchStr.isEmpty()) {
                // Without wildcard mode, spaces count as gaps and become "*": "AB 12" searches for
                // "AB*12". In wildcard mode any "*" the user typed is removed instead.
                if (!wildCard) {
                    searchStr = searchStr.replace(" ", "*");
                }
                else {
                    searchStr = searchStr.replace("*", "");
                }
                if (upperCase) {
                    // Upper-casing uses the main database's own conversion, so the value matches
                    // how that database upper-cases the stored data.
                    searchStr = getProject().getDbLayer().getDatabase(DBDatabaseDomain.MAIN).toUpperCase(searchStr);
                }
            }
            // An empty value still searches when the definition allows a search without input.
            if (!searchStr.isEmpty() || searchWithoutInput) {
                // The form's own fieldName is the fallback column when no definition is selected.
                String tableAndField = fieldName;
                // The combo index equals the definition index because refreshState rebuilds the
                // combo from the definitions in order.
                if (view.searchComboBox.getSelectedIndex() >= 0) {
                    tableAndField = ((ExtNavSearchDefinition) searchDefinitions.get(view.searchComboBox.getSelectedIndex())).getFieldName();
                }
                searchHandler.startSearch(null, tableAndField, searchStr);
            }
        } finally {
            GuiWindow.setBusy(false);
        }
    }

    /**
     * In wildcard mode wildcard characters do not count toward the minimum length, so "AB*" counts
     * as 2 characters.
     */
    private int getSearchLength(String searchFor) {
        int searchLen = searchFor.length();
        // Example: with wildcard mode off, "AB*" counts as 3 characters.
        if (wildCard) {
            searchLen = WildCardSettings.removeWildCards(searchFor).length();
        }
        return searchLen;
    }

    /**
     * The one button toggles between start and cancel, so its label follows the handler's running
     * state.
     */
    private void updateSearchButton() {
        if (searchHandler != null) {
            if (searchHandler.isSearchRunning()) {
                view.searchToggleButton.setText(TranslationHandler.translate("!!Suche abbrechen", new String[0]));
            } else {
                view.searchToggleButton.setText(TranslationHandler.translate("!!Suche starten", new String[0]));
            }
            updateButtons();
        }
    }

    @Override
    public AbstractGuiControl getView() {
        return view;
    }

    /**
     * The list order sets the order in which the field values are joined into the search value and
     * the index used against the definition's lengths and values; textField1 is index 0.
     */
    public void initFields() {
        // A fresh, empty set of definitions; createSearchHandler loads it from the config.
        searchDefinitions = new ExtNavSearchDefinitions();
        fields = new ArrayList<>();
        fields.add(view.textField1);
        fields.add(view.textField2);
        fields.add(view.textField3);
        fields.add(view.textField4);
        fields.add(view.textField5);
        fields.add(view.textField6);
        // Defaults until a definition is selected: upper case, search allowed with empty input, no
        // wildcards.
        upperCase = true;
        searchWithoutInput = true;
        wildCard = false;
        searchHandler = null;
    }

    @Override
    public void attachTo(AbstractGuiControl declaredContainer) {
        // A null container leaves the view unattached.
        if (declaredContainer != null) {
            getView().setConstraints(new ConstraintsBorder("center"));
            declaredContainer.addChild(getView());
        }
    }

    /**
     * Lays the input fields out for one definition. A field is shown only when its display length
     * entry is non-blank, and a positive length gives a fixed width of 12 px per character plus a
     * max length; a length of 5 gives 60 px.
     */
    private void fillFields(ExtNavSearchDefinition definition) {
        GuiTextField lastVisibleField = null;
        String[] fieldDisplayLengths = definition.getFieldLengths();
        String[] fieldSearchValues = definition.getFieldValues();
        // Field 0 is first pinned to 24 px; the loop overrides this when definition entry 0 is
        // used.
        fields.get(0).setMinimumWidth(24);
        fields.get(0).setMaximumWidth(24);
        fields.get(0).requestInitialFocus();
        // The map is rebuilt on every call, so padding only uses the lengths of the current
        // definition.
        fieldMaxLengths = new HashMap<>();
        int index = 0;
        for (GuiTextField currentField : fields) {
            String fieldValue = "";
            if (fieldSearchValues.length > index) {
                fieldValue = fieldSearchValues[index];
            }
            currentField.setText(fieldValue);
            // Missing or blank length entries hide the field; surplus entries beyond six fields
            // are ignored.
            if ((fieldDisplayLengths.length > index) && StrUtils.isValid(fieldDisplayLengths[index])) {
                currentField.setVisible(true);
                // A non-numeric entry falls back to -1. The field is then shown at combo width and
                // has no entry in fieldMaxLengths, so it is never padded.
                int fieldLength = StrUtils.toInt(fieldDisplayLengths[index], -1);
                if (fieldLength > 0) {
                    currentField.setMaxLength(fieldLength);
                    currentField.setMinimumWidth(fieldLength * 12);
                    currentField.setMaximumWidth(fieldLength * 12);
                    fieldMaxLengths.put(currentField, fieldLength);
                } else {
                    currentField.setMaxLength(0);
                    currentField.setMinimumWidth(view.searchComboBox.getMinimumWidth());
                }
                lastVisibleField = currentField;
            } else {
                currentField.setVisible(false);
            }
            index++;
        }
        // When a definition defines no field at all, the first field is still shown at combo width
        // so there is always somewhere to type.
        if (lastVisibleField == null) {
            // This fallback field gets no entry in fieldMaxLengths, so its value is joined without
            // padding.
            GuiTextField currentField = fields.get(0);
            String fieldValue = "";
            if (fieldSearchValues.length > 0) {
                fieldValue = fieldSearchValues[0];
            }
            currentField.setText(fieldValue);
            currentField.setVisible(true);
            currentField.setMinimumWidth(view.searchComboBox.getMinimumWidth());
            currentField.setMaximumWidth(view.searchComboBox.getMinimumWidth());
        }
        // The null event refreshes the combined value and the button without moving focus.
        updateFieldState(null);
    }

    /**
     * The case mode is set on every field, including hidden ones, so a field that becomes visible
     * later already has the right mode.
     */
    public void setUpperCase(boolean newUpperCase) {
        upperCase = newUpperCase;
        if (searchHandler != null) {
            searchHandler.setUpperCase(newUpperCase);
        }
        for (GuiTextField field : fields) {
            if (upperCase) {
                field.setCaseMode(GuiTextField.CaseMode.UPPER);
            } else {
                field.setCaseMode(GuiTextField.CaseMode.NONE);
            }
        }
    }

    /**
     * This has no handler to forward to; performSearch and updateFieldState read the flag
     * directly.
     */
    private void setSearchWithoutInput(boolean newSearchWithoutInput) {
        searchWithoutInput = newSearchWithoutInput;
    }

    public void setWildCard(boolean newWildCard) {
        wildCard = newWildCard;
        if (searchHandler != null) {
            searchHandler.setWildCard(newWildCard);
        }
    }

    public void setExactMatch(boolean newExactMatch) {
        this.exactMatch = newExactMatch;
        if (searchHandler != null) {
            searchHandler.setExactMatch(newExactMatch);
        }
    }

    @Override
    public ExtNavSearchCriteria buildSearchCriteria() {
        ExtNavSearchCriteria searchCriteria = new ExtNavSearchCriteria();
        // Criteria type "S" with an empty value; the handler fills in the rest.
        searchCriteria.type = "S";
        searchCriteria.value = "";
        return searchHandler.fillSearchCriteria(searchCriteria);
    }

    @Override
    public void setActive(boolean aActive) {
        super.setActive(aActive);
        // The handler is used without a null check here.
        searchHandler.setActive(aActive);
    }

    @Override
    public boolean isSearchEnabled() {
        // The search is always reported as enabled, whatever the input.
        return true;
    }

    /**
     * Returns null while nothing is selected; the callers in refreshState and onSelectionChanged
     * check for that.
     */
    private ExtNavSearchDefinition getSelectedItem() {
        int selectedIndex = view.searchComboBox.getSelectedIndex();
        if (selectedIndex >= 0) {
            return (ExtNavSearchDefinition) searchDefinitions.get(selectedIndex);
        }
        return null;
    }

    /**
     * The image is hidden first so that a definition without an image, or with a missing image
     * file, never shows the previous definition's picture.
     */
    private void onSelectionChanged(Object event) {
        view.imageView.setVisible(false);
        if (view.searchComboBox.getSelectedIndex() > -1) {
            ExtNavSearchDefinition definition = getSelectedItem();
            if (definition != null) {
                // The flags have to be set before fillFields, because fillFields calls
                // updateFieldState, and that reads upperCase, wildCard and searchWithoutInput.
                setUpperCase(definition.isUpperCase());
                setSearchWithoutInput(definition.isSearchWithoutInput());
                setWildCard(definition.isWildCard());
                setExactMatch(definition.isExactMatch());
                fillFields(definition);
                String imageFileName = definition.getImageFileName();
                // An empty image file name means the definition has no image.
                if (!imageFileName.isEmpty()) {
                    if (DWFile.get(imageFileName).exists()) {
                        view.imageView.setImage(ImageLoader.loadFromFile(imageFileName));
                        view.imageView.setVisible(true);
                    }
                }
            }
        }
    }

    /**
     * Holds the visible fields at and next to the one that raised an event; a hidden neighbour is
     * stored as null, so focus is never passed to a hidden field.
     */
    private class FieldNeighbours {

        public GuiTextField currentField = null;
        public GuiTextField nextField = null;
        public GuiTextField previousField = null;

        public void setCurrent(GuiTextField fld) {
            currentField = null;
            if (fld.isVisible()) {
                currentField = fld;
            }
        }

        public void setNext(GuiTextField fld) {
            nextField = null;
            if (fld.isVisible()) {
                nextField = fld;
            }
        }

        public void setPrevious(GuiTextField fld) {
            previousField = null;
            if (fld.isVisible()) {
                previousField = fld;
            }
        }
    }

    /**
     * Looks only one step back and one step forward; a hidden next field stops the automatic focus
     * move instead of skipping ahead. Events whose source is not an input field give all nulls.
     */
    private FieldNeighbours collectNeighbours(GuiEvent event) {
        FieldNeighbours neighbours = new FieldNeighbours();
        if (event != null) {
            // A source that is not one of the six fields gives -1, so all neighbours stay null.
            int startPos = fields.indexOf(event.getSource());
            if (startPos != -1) {
                neighbours.setCurrent(fields.get(startPos));
                if (startPos > 0) {
                    neighbours.setPrevious(fields.get(startPos - 1));
                }
                if (startPos + 1 < fields.size()) {
                    neighbours.setNext(fields.get(startPos + 1));
                }
            }
        }
        return neighbours;
    }

    /**
     * Runs on every field change. It rebuilds the combined search value, cancels any running
     * search, because that search would no longer match the input, and recomputes whether the
     * button is enabled.
     */
    private void updateFieldState(GuiEvent event) {
        if (searchHandler != null) {
            String serNoFormat = buildSearchValue();
            view.editSerNoField.setText(serNoFormat);
            resetSearchInternal();
            // Example: with minSearchChars 4 in wildcard mode, "AB*" counts as 2 characters, and
            // the button stays disabled.
            boolean minCharsLenOK = getSearchLength(serNoFormat) >= minSearchChars;
            // Enabled only if the minimum length is reached and, unless an empty search is
            // allowed, the value holds something other than wildcards.
            view.searchToggleButton.setEnabled(minCharsLenOK && (searchWithoutInput || (!serNoFormat.isEmpty() && !StrUtils.containsOnlyWildcards(serNoFormat))));
            FieldNeighbours neighbours = collectNeighbours(event);
            ExtNavSearchDefinition item = getSelectedItem();
            if (neighbours.currentField != null) {
                int currentPos = fields.indexOf(neighbours.currentField);
                // Integer.valueOf throws on a blank or non-numeric length entry. This path only
                // runs for a visible field, and a field is visible only when its entry is
                // non-blank, yet a non-numeric entry still throws here.
                if (item.getFieldLengths().length > currentPos) {
                    int fieldLength = Integer.valueOf(item.getFieldLengths()[currentPos]);
                    // a completely filled field moves the focus on to the next one
                    if ((neighbours.currentField.getText().length() >= fieldLength) && (neighbours.nextField != null)) {
                        neighbours.nextField.requestFocus();
                    }
                }
            }
        }
    }

    /**
     * Joins the padded field values and trims the trailing padding. Inner padding becomes
     * single-character wildcards: fields of length 3 and 2 holding "A" and "12" give "A  12",
     * which becomes "A??12".
     */
    private String buildSearchValue() {
        String serNoFormat = "";
        for (GuiTextField field : fields) {
            serNoFormat += formatFieldValue(field);
        }
        // Trailing padding is trimmed before the replacement, so only padding between fields
        // becomes "?". Spaces typed inside a field also become "?".
        return StrUtils.trimRight(serNoFormat).replace(" ", "?");
    }

    private String formatFieldValue(GuiTextField field) {
        String formattedString = "";
        // Hidden fields add nothing, so they do not shift the positions of the later fields.
        if (field.isVisible()) {
            if (upperCase) {
                // The main database's own conversion keeps the field text consistent with the
                // upper-casing in performSearch.
                formattedString = getProject().getDbLayer().getDatabase(DBDatabaseDomain.MAIN).toUpperCase(field.getText());
            } else {
                formattedString = field.getText();
            }
            // pad to the fixed length of the field
            if (fieldMaxLengths.containsKey(field)) {
                int fieldMaxLen = fieldMaxLengths.get(field);
                // The padding count comes from the unconverted text; this assumes upper-casing
                // does not change the length.
                int thisFieldLen = field.getText().length();
                if (thisFieldLen < fieldMaxLen) {
                    // Example: a field with max length 5 holding "AB" gets 3 trailing spaces.
                    for (int i = 0; i < fieldMaxLen - thisFieldLen; i++) {
                        formattedString += " ";
                    }
                }
            }
        }
        return formattedString;
    }

    private void onKeyPressed(GuiEvent event) {
        // Enter starts or cancels the search just like the button.
        if (event.getIntParameter("keyCode") == KeyEvent.VK_ENTER) {
            toggleSearch(event);
        }
    }

    /**
     * Acts as a toggle: while a search runs it cancels, otherwise it starts one.
     */
    private void toggleSearch(GuiEvent event) {
        // The handler is used without a null check here.
        if (searchHandler.isSearchRunning()) {
            resetSearchInternal();
        } else {
            performSearch();
        }
        updateSearchButton();
    }

    protected void createView(TranslationHandler aTranslation) {
        view = new SearchLayout(aTranslation);
        // The layout values below are given for 96 dpi and scaled for the actual resolution.
        view.setDesignDpi(96);
    }

    /**
     * Top area: row 0 holds the label, combo and button; row 1 holds the six input fields and the
     * hidden combined value field; row 2 holds the image. The result panel is in the scroll pane
     * below.
     */
    private class SearchLayout extends GuiPanel {

        private GuiPanel topPanel;
        private GuiLabel searchLabel;
        private GuiComboBox<Object> searchComboBox;
        private GuiButton searchToggleButton;
        private GuiLabel valueLabel;
        private GuiPanel textFieldPanel;
        private GuiTextField textField1;
        private GuiTextField textField2;
        private GuiTextField textField3;
        private GuiTextField textField4;
        private GuiTextField textField5;
        private GuiTextField textField6;
        private GuiTextField editSerNoField;
        private GuiImage imageView;
        private GuiScrollPane scrollPane;
        private GuiPanel centerPanel;
        private GuiPanel resultPanel;

        private SearchLayout(TranslationHandler aTranslation) {
            setTranslationHandler(aTranslation);
            setScaleForResolution(true);
            setLayout(new LayoutBorder());
            this.topPanel = new GuiPanel();
            this.topPanel.setName("panelTop");
            this.topPanel.setDesignDpi(96);
            this.topPanel.setTranslationHandler(aTranslation);
            this.topPanel.setScaleForResolution(true);
            this.topPanel.setMinimumWidth(10);
            this.topPanel.setMinimumHeight(10);
            {
                LayoutGridBag temp = new LayoutGridBag();
                topPanel.setLayout(temp);
            }
            {
                this.searchLabel = new GuiLabel();
                this.searchLabel.setName("label_search");
                this.searchLabel.setDesignDpi(96);
                this.searchLabel.setTranslationHandler(aTranslation);
                this.searchLabel.setScaleForResolution(true);
                this.searchLabel.setMinimumWidth(10);
                this.searchLabel.setMinimumHeight(10);
                this.searchLabel.setText("!!Suche nach_SerNo");
                {
                    int gridx = 0;
                    int gridy = 0;
                    int gridwidth = 1;
                    int gridheight = 1;
                    double weightx = 0;
                    double weighty = 0;
                    String anchor = "w";
                    String fill = "n";
                    int top = 8;
                    int left = 6;
                    int bottom = 0;
                    int right = 0;
                    final ConstraintsGridBag c;
                    c = new ConstraintsGridBag(gridx, gridy, gridwidth, gridheight,
                            weightx, weighty, anchor, fill, top,
                            left, bottom, right);
                    searchLabel.setConstraints(c);
                }
                topPanel.addChild(searchLabel);
                this.searchComboBox = new GuiComboBox();
                this.searchComboBox.setName("combobox_searchFor");
                this.searchComboBox.setDesignDpi(96);
                this.searchComboBox.setTranslationHandler(aTranslation);
                this.searchComboBox.setScaleForResolution(true);
                this.searchComboBox.setMinimumWidth(250);
                this.searchComboBox.setMinimumHeight(10);
                searchComboBox.addEventListener(new GuiEventListener("keyPressedEvent") {
                    public void fire(GuiEvent event) {
                        onKeyPressed(event);
                    }
                }
                );
                searchComboBox.addEventListener(new GuiEventListener("onChangeEvent") {
                    public void fire(GuiEvent event) {
                        onSelectionChanged(event);
                    }
                }
                );
                {
                    int gridx = 1;
                    int gridy = 0;
                    int gridwidth = 1;
                    int gridheight = 1;
                    double weightx = 0;
                    double weighty = 0;
                    String anchor = "w";
                    String fill = "n";
                    int top = 8;
                    int left = 4;
                    int bottom = 0;
                    int right = 0;
                    final ConstraintsGridBag c;
                    c = new ConstraintsGridBag(gridx, gridy, gridwidth, gridheight,
                            weightx, weighty, anchor, fill, top,
                            left, bottom, right);
                    searchComboBox.setConstraints(c);
                }
                topPanel.addChild(searchComboBox);
                this.searchToggleButton = new GuiButton();
                this.searchToggleButton.setName("button_SearchToggle");
                this.searchToggleButton.setDesignDpi(96);
                this.searchToggleButton.setTranslationHandler(aTranslation);
                this.searchToggleButton.setScaleForResolution(true);
                this.searchToggleButton.setMinimumWidth(100);
                this.searchToggleButton.setMinimumHeight(10);
                // This marks the button as the window's default button.
                this.searchToggleButton.setDefaultButton(true);
                this.searchToggleButton.setText("!!Suche starten");
                searchToggleButton.addEventListener(new GuiEventListener("actionPerformedEvent") {
                    public void fire(GuiEvent event) {
                        toggleSearch(event);
                    }
                }
                );
                {
                    int gridx = 2;
                    int gridy = 0;
                    int gridwidth = 1;
                    int gridheight = 1;
                    // All other cells in row 0 have weight 0, so this column takes all the spare
                    // horizontal space, and anchor "e" keeps the button at its right edge.
                    double weightx = 100;
                    double weighty = 0;
                    String anchor = "e";
                    String fill = "n";
                    int top = 8;
                    int left = 0;
                    int bottom = 0;
                    int right = 8;
                    final ConstraintsGridBag c;
                    c = new ConstraintsGridBag(gridx, gridy, gridwidth, gridheight,
                            weightx, weighty, anchor, fill, top,
                            left, bottom, right);
                    searchToggleButton.setConstraints(c);
                }
                topPanel.addChild(searchToggleButton);
                this.valueLabel = new GuiLabel();
                this.valueLabel.setName("label_value");
                this.valueLabel.setDesignDpi(96);
                this.valueLabel.setTranslationHandler(aTranslation);
                this.valueLabel.setScaleForResolution(true);
                this.valueLabel.setMinimumWidth(10);
                this.valueLabel.setMinimumHeight(10);
                this.valueLabel.setText("!!Wert");
                {
                    int gridx = 0;
                    int gridy = 1;
                    int gridwidth = 1;
                    int gridheight = 1;
                    double weightx = 0;
                    double weighty = 0;
                    String anchor = "w";
                    String fill = "n";
                    int top = 4;
                    int left = 8;
                    int bottom = 0;
                    int right = 0;
                    final ConstraintsGridBag c;
                    c = new ConstraintsGridBag(gridx, gridy, gridwidth, gridheight,
                            weightx, weighty, anchor, fill, top,
                            left, bottom, right);
                    valueLabel.setConstraints(c);
                }
                topPanel.addChild(valueLabel);
                // The six fields sit next to each other in one grid row, so each one's grid column
                // equals its index in the fields list.
                this.textFieldPanel = new GuiPanel();
                this.textFieldPanel.setName("panel_textfields");
                this.textFieldPanel.setDesignDpi(96);
                this.textFieldPanel.setTranslationHandler(aTranslation);
                this.textFieldPanel.setScaleForResolution(true);
                this.textFieldPanel.setMinimumWidth(10);
                this.textFieldPanel.setMinimumHeight(10);
                {
                    LayoutGridBag temp = new LayoutGridBag();
                    temp.setCentered(false);
                    textFieldPanel.setLayout(temp);
                }
                {
                    this.textField1 = new GuiTextField();
                    this.textField1.setName("textfield_1");
                    this.textField1.setDesignDpi(96);
                    this.textField1.setTranslationHandler(aTranslation);
                    this.textField1.setScaleForResolution(true);
                    // These widths are only initial values; fillFields sets the widths from the
                    // selected definition.
                    this.textField1.setMinimumWidth(21);
                    this.textField1.setMinimumHeight(10);
                    this.textField1.setMaximumWidth(21);
                    textField1.addEventListener(new GuiEventListener("keyPressedEvent") {
                        public void fire(GuiEvent event) {
                            onKeyPressed(event);
                        }
                    }
                    );
                    textField1.addEventListener(new GuiEventListener("onChangeEvent") {
                        public void fire(GuiEvent event) {
                            updateFieldState(event);
                        }
                    }
                    );
                    {
                        int gridx = 0;
                        int gridy = 0;
                        int gridwidth = 1;
                        int gridheight = 1;
                        double weightx = 0;
                        double weighty = 0;
                        String anchor = "c";
                        String fill = "n";
                        int top = 0;
                        int left = 0;
                        int bottom = 0;
                        int right = 0;
                        final ConstraintsGridBag c;
                        c = new ConstraintsGridBag(gridx, gridy, gridwidth, gridheight,
                                weightx, weighty, anchor, fill, top,
                                left, bottom, right);
                        textField1.setConstraints(c);
                    }
                    textFieldPanel.addChild(textField1);
                    this.textField2 = new GuiTextField();
                    this.textField2.setName("textfield_2");
                    this.textField2.setDesignDpi(96);
                    this.textField2.setTranslationHandler(aTranslation);
                    this.textField2.setScaleForResolution(true);
                    this.textField2.setMinimumWidth(65);
                    this.textField2.setMinimumHeight(10);
                    this.textField2.setMaximumWidth(65);
                    textField2.addEventListener(new GuiEventListener("keyPressedEvent") {
                        public void fire(GuiEvent event) {
                            onKeyPressed(event);
                        }
                    }
                    );
                    textField2.addEventListener(new GuiEventListener("onChangeEvent") {
                        public void fire(GuiEvent event) {
                            updateFieldState(event);
                        }
                    }
                    );
                    {
                        int gridx = 1;
                        int gridy = 0;
                        int gridwidth = 1;
                        int gridheight = 1;
                        double weightx = 0;
                        double weighty = 0;
                        String anchor = "c";
                        String fill = "n";
                        int top = 0;
                        int left = 0;
                        int bottom = 0;
                        int right = 0;
                        final ConstraintsGridBag c;
                        c = new ConstraintsGridBag(gridx, gridy, gridwidth, gridheight,
                                weightx, weighty, anchor, fill, top,
                                left, bottom, right);
                        textField2.setConstraints(c);
                    }
                    textFieldPanel.addChild(textField2);
                    this.textField3 = new GuiTextField();
                    this.textField3.setName("textfield_3");
                    this.textField3.setDesignDpi(96);
                    this.textField3.setTranslationHandler(aTranslation);
                    this.textField3.setScaleForResolution(true);
                    this.textField3.setMinimumWidth(21);
                    this.textField3.setMinimumHeight(10);
                    this.textField3.setMaximumWidth(21);
                    textField3.addEventListener(new GuiEventListener("keyPressedEvent") {
                        public void fire(GuiEvent event) {
                            onKeyPressed(event);
                        }
                    }
                    );
                    textField3.addEventListener(new GuiEventListener("onChangeEvent") {
                        public void fire(GuiEvent event) {
                            updateFieldState(event);
                        }
                    }
                    );
                    {
                        int gridx = 2;
                        int gridy = 0;
                        int gridwidth = 1;
                        int gridheight = 1;
                        double weightx = 0;
                        double weighty = 0;
                        String anchor = "c";
                        String fill = "n";
                        int top = 0;
                        int left = 0;
                        int bottom = 0;
                        int right = 0;
                        final ConstraintsGridBag c;
                        c = new ConstraintsGridBag(gridx, gridy, gridwidth, gridheight,
                                weightx, weighty, anchor, fill, top,
                                left, bottom, right);
                        textField3.setConstraints(c);
                    }
                    textFieldPanel.addChild(textField3);
                    this.textField4 = new GuiTextField();
                    this.textField4.setName("textfield_4");
                    this.textField4.setDesignDpi(96);
                    this.textField4.setTranslationHandler(aTranslation);
                    this.textField4.setScaleForResolution(true);
                    this.textField4.setMinimumWidth(65);
                    this.textField4.setMinimumHeight(10);
                    this.textField4.setMaximumWidth(65);
                    textField4.addEventListener(new GuiEventListener("keyPressedEvent") {
                        public void fire(GuiEvent event) {
                            onKeyPressed(event);
                        }
                    }
                    );
                    textField4.addEventListener(new GuiEventListener("onChangeEvent") {
                        public void fire(GuiEvent event) {
                            updateFieldState(event);
                        }
                    }
                    );
                    {
                        int gridx = 3;
                        int gridy = 0;
                        int gridwidth = 1;
                        int gridheight = 1;
                        double weightx = 0;
                        double weighty = 0;
                        String anchor = "c";
                        String fill = "n";
                        int top = 0;
                        int left = 0;
                        int bottom = 0;
                        int right = 0;
                        final ConstraintsGridBag c;
                        c = new ConstraintsGridBag(gridx, gridy, gridwidth, gridheight,
                                weightx, weighty, anchor, fill, top,
                                left, bottom, right);
                        textField4.setConstraints(c);
                    }
                    textFieldPanel.addChild(textField4);
                    this.textField5 = new GuiTextField();
                    this.textField5.setName("textfield_5");
                    this.textField5.setDesignDpi(96);
                    this.textField5.setTranslationHandler(aTranslation);
                    this.textField5.setScaleForResolution(true);
                    this.textField5.setMinimumWidth(21);
                    this.textField5.setMinimumHeight(10);
                    this.textField5.setMaximumWidth(21);
                    textField5.addEventListener(new GuiEventListener("keyPressedEvent") {
                        public void fire(GuiEvent event) {
                            onKeyPressed(event);
                        }
                    }
                    );
                    textField5.addEventListener(new GuiEventListener("onChangeEvent") {
                        public void fire(GuiEvent event) {
                            updateFieldState(event);
                        }
                    }
                    );
                    {
                        int gridx = 4;
                        int gridy = 0;
                        int gridwidth = 1;
                        int gridheight = 1;
                        double weightx = 0;
                        double weighty = 0;
                        String anchor = "c";
                        String fill = "n";
                        int top = 0;
                        int left = 0;
                        int bottom = 0;
                        int right = 0;
                        final ConstraintsGridBag c;
                        c = new ConstraintsGridBag(gridx, gridy, gridwidth, gridheight,
                                weightx, weighty, anchor, fill, top,
                                left, bottom, right);
                        textField5.setConstraints(c);
                    }
                    textFieldPanel.addChild(textField5);
                    this.textField6 = new GuiTextField();
                    this.textField6.setName("textfield_6");
                    this.textField6.setDesignDpi(96);
                    this.textField6.setTranslationHandler(aTranslation);
                    this.textField6.setScaleForResolution(true);
                    this.textField6.setMinimumWidth(65);
                    this.textField6.setMinimumHeight(10);
                    this.textField6.setMaximumWidth(65);
                    textField6.addEventListener(new GuiEventListener("keyPressedEvent") {
                        public void fire(GuiEvent event) {
                            onKeyPressed(event);
                        }
                    }
                    );
                    textField6.addEventListener(new GuiEventListener("onChangeEvent") {
                        public void fire(GuiEvent event) {
                            updateFieldState(event);
                        }
                    }
                    );
                    {
                        int gridx = 5;
                        int gridy = 0;
                        int gridwidth = 1;
                        int gridheight = 1;
                        double weightx = 0;
                        double weighty = 0;
                        String anchor = "c";
                        String fill = "n";
                        int top = 0;
                        int left = 0;
                        int bottom = 0;
                        int right = 0;
                        final ConstraintsGridBag c;
                        c = new ConstraintsGridBag(gridx, gridy, gridwidth, gridheight,
                                weightx, weighty, anchor, fill, top,
                                left, bottom, right);
                        textField6.setConstraints(c);
                    }
                    textFieldPanel.addChild(textField6);
                    {
                        // The field row sits in column 1 of row 1, below the combo box.
                        int gridx = 1;
                        int gridy = 1;
                        int gridwidth = 1;
                        int gridheight = 1;
                        double weightx = 0;
                        double weighty = 0;
                        String anchor = "w";
                        String fill = "n";
                        int top = 4;
                        int left = 4;
                        int bottom = 0;
                        int right = 0;
                        final ConstraintsGridBag c;
                        c = new ConstraintsGridBag(gridx, gridy, gridwidth, gridheight,
                                weightx, weighty, anchor, fill, top,
                                left, bottom, right);
                        textFieldPanel.setConstraints(c);
                    }
                }
                topPanel.addChild(textFieldPanel);
                // Hidden field that holds the combined value from buildSearchValue; performSearch
                // reads the search text from here, not from the visible fields.
                this.editSerNoField = new GuiTextField();
                this.editSerNoField.setName("textfield_editSerNo");
                this.editSerNoField.setDesignDpi(96);
                this.editSerNoField.setTranslationHandler(aTranslation);
                this.editSerNoField.setScaleForResolution(true);
                this.editSerNoField.setMinimumWidth(100);
                this.editSerNoField.setMinimumHeight(10);
                this.editSerNoField.setVisible(false);
                editSerNoField.addEventListener(new GuiEventListener("keyPressedEvent") {
                    public void fire(GuiEvent event) {
                        onKeyPressed(event);
                    }
                }
                );
                {
                    // The hidden combined-value field takes column 2 of row 1, below the button.
                    int gridx = 2;
                    int gridy = 1;
                    int gridwidth = 1;
                    int gridheight = 1;
                    double weightx = 0;
                    double weighty = 0;
                    String anchor = "e";
                    String fill = "n";
                    int top = 0;
                    int left = 0;
                    int bottom = 0;
                    int right = 8;
                    final ConstraintsGridBag c;
                    c = new ConstraintsGridBag(gridx, gridy, gridwidth, gridheight,
                            weightx, weighty, anchor, fill, top,
                            left, bottom, right);
                    editSerNoField.setConstraints(c);
                }
                topPanel.addChild(editSerNoField);
                this.imageView = new GuiImage();
                this.imageView.setName("image_searchFor");
                this.imageView.setDesignDpi(96);
                this.imageView.setTranslationHandler(aTranslation);
                this.imageView.setScaleForResolution(true);
                this.imageView.setMinimumWidth(10);
                this.imageView.setMinimumHeight(10);
                imageView.addEventListener(new GuiEventListener("keyPressedEvent") {
                    public void fire(GuiEvent event) {
                        onKeyPressed(event);
                    }
                }
                );
                {
                    // The image goes in column 1 of row 2, below the input fields.
                    int gridx = 1;
                    int gridy = 2;
                    int gridwidth = 1;
                    int gridheight = 1;
                    double weightx = 0;
                    double weighty = 0;
                    String anchor = "w";
                    String fill = "n";
                    int top = 0;
                    int left = 4;
                    int bottom = 0;
                    int right = 0;
                    final ConstraintsGridBag c;
                    c = new ConstraintsGridBag(gridx, gridy, gridwidth, gridheight,
                            weightx, weighty, anchor, fill, top,
                            left, bottom, right);
                    imageView.setConstraints(c);
                }
                topPanel.addChild(imageView);
            }
            {
                ConstraintsBorder temp = new ConstraintsBorder();
                temp.setPosition("north");
                topPanel.setConstraints(temp);
            }
            addChild(topPanel);
            this.scrollPane = new GuiScrollPane();
            this.scrollPane.setName("imageAndResultScrollpane");
            this.scrollPane.setDesignDpi(96);
            this.scrollPane.setTranslationHandler(aTranslation);
            this.scrollPane.setScaleForResolution(true);
            this.centerPanel = new GuiPanel();
            this.centerPanel.setName("panelCenter");
            this.centerPanel.setDesignDpi(96);
            this.centerPanel.setTranslationHandler(aTranslation);
            this.centerPanel.setScaleForResolution(true);
            this.centerPanel.setMinimumWidth(10);
            this.centerPanel.setMinimumHeight(10);
            {
                LayoutGridBag temp = new LayoutGridBag();
                centerPanel.setLayout(temp);
            }
            {
                this.resultPanel = new GuiPanel();
                this.resultPanel.setName("panel_result");
                this.resultPanel.setDesignDpi(96);
                this.resultPanel.setTranslationHandler(aTranslation);
                this.resultPanel.setScaleForResolution(true);
                this.resultPanel.setMinimumWidth(10);
                // The 150 px minimum height keeps room for the result grid even when it has few
                // rows.
                this.resultPanel.setMinimumHeight(150);
                {
                    LayoutBorder temp = new LayoutBorder();
                    resultPanel.setLayout(temp);
                }
                {
                    int gridx = 0;
                    int gridy = 1;
                    int gridwidth = 1;
                    int gridheight = 1;
                    // With weights of 100 in both directions and fill "b", the result panel takes
                    // all the space of centerPanel.
                    double weightx = 100;
                    double weighty = 100;
                    String anchor = "c";
                    String fill = "b";
                    int top = 4;
                    int left = 0;
                    int bottom = 0;
                    int right = 0;
                    final ConstraintsGridBag c;
                    c = new ConstraintsGridBag(gridx, gridy, gridwidth, gridheight,
                            weightx, weighty, anchor, fill, top,
                            left, bottom, right);
                    resultPanel.setConstraints(c);
                }
                centerPanel.addChild(resultPanel);
            }
            {
                ConstraintsBorder temp = new ConstraintsBorder();
                centerPanel.setConstraints(temp);
            }
            scrollPane.addChild(centerPanel);
            {
                ConstraintsBorder temp = new ConstraintsBorder();
                scrollPane.setConstraints(temp);
            }
            addChild(scrollPane);
        }

    }

}
