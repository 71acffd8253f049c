/*
 * Builds the serial-number search input: an optional format combo, a masked text field per format,
 * and a start button that delegates to an action supplied by the owner. The selected format lives
 * in the shared SerialNoNavigation, which gives titles, field lengths, template names, the filter
 * and the minimum length used for the mask, the prefilled template and the start check. Changing
 * the format or entering compact mode rebuilds the input from a SearchState snapshot, so the
 * entered text survives a layout switch but not a format change. getSearchText(true) turns the
 * masked text into the string handed to the search.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.search.view;

import de.cyvelix.apps.etk.base.misc.autocompletion.AutoCompletionHelper;
import de.cyvelix.apps.etk.base.search.model.WildCardSettings;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.serialnosearch.navigation.SerialNoNavigation;
import de.cyvelix.framework.modules.gui.app.AppContext;
import de.cyvelix.framework.modules.gui.controls.GuiAutoCompletion;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.event.GuiEvent;
import de.cyvelix.framework.modules.gui.event.GuiEventListener;
import de.cyvelix.framework.modules.gui.layout.LayoutGridBag;
import de.cyvelix.framework.modules.gui.misc.color.DefaultColors;
import de.cyvelix.framework.modules.gui.responsive.base.ActionSource;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItemCallback;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.StateChange;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ThemeManager;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ThemeStyle;
import de.cyvelix.framework.modules.gui.responsive.components.button.RButton;
import de.cyvelix.framework.modules.gui.responsive.components.combobox.RComboBox;
import de.cyvelix.framework.modules.gui.responsive.components.text.InputMask;
import de.cyvelix.framework.modules.gui.responsive.components.text.RTextField;
import de.cyvelix.util.StrUtils;

import java.awt.event.KeyEvent;
import java.util.EnumSet;

/**
 * Diese Klasse übernimmt die Suchfeldfelder für die Snr
 */
public class SearchInputPanel extends GuiPanel {

    /**
     * Minimum width of the combo panel, input container and start button in compact mode.
     */
    private static int fieldWidth = 250;

    private SerialNoNavigation searchContext;

    /**
     * Read when components are created, so setCompactMode must rebuild them after changing it.
     */
    private boolean compactMode = false;

    private ActionItem searchAction;

    private GuiPanel inputContainer;
    private RTextField textField;

    private RComboBox<String> selectionBox;
    private GuiPanel selectionPanel;

    private RButton startButton;

    SearchInputPanel(final SerialNoNavigation searchContext, ActionItem searchAction) {
        setLayout(new LayoutGridBag(false));
        setBackgroundColor(DefaultColors.TRANSPARENT);
        this.searchContext = searchContext;
        this.searchAction = searchAction;
        // Format 0 is selected before components are built because the input field and mask are
        // derived from the selected format.
        searchContext.selectFormat(0);
        createComponents(new SearchState(0, "", ""));
        layoutComponents();
        searchContext.onLeave();
    }

    private void createComponents(SearchState state) {
        // The combo appears only with two or more formats; with exactly one, createInputField
        // shows the format title as a label.
        if (searchContext.getFormatCount() > 1) {
            createSelectionBox(state.index);
        }
        createInputPanel(state);
        createStartButton();
        ThemeManager.getInstance().applyTheme(this);
    }

    /**
     * Compact mode (results shown) puts the combo, input and button side by side in one row, at
     * their own widths, as PartNoView does in multi-column mode. Otherwise they are stacked in one
     * column at full width.
     */
    private void layoutComponents() {
        if (selectionPanel != null) {
            // Compact: each part sits at its own width in row 0, columns 0, 1 and 2. Non-compact:
            // they stack in column 0, rows 0 to 2, stretched horizontally.
            double weightX = compactMode ? 0 : 1;
            addChildGridBag(selectionPanel, 0, 0, 1, 1, weightX, 0, "nw", "h", AppContext.getInstance().getDefaultPadding(), AppContext.getInstance().getDefaultPadding(), AppContext.getInstance().getDefaultPadding(), AppContext.getInstance().getDefaultPadding());
        }
        int gridx = compactMode ? 1 : 0;
        int gridy = compactMode ? 0 : 1;
        double weightX = compactMode ? 0 : 1;

        addChildGridBag(inputContainer, gridx, gridy, 1, 1, weightX, 1.0, "c", "b", AppContext.getInstance().getDefaultPadding(), AppContext.getInstance().getDefaultPadding(), AppContext.getInstance().getDefaultPadding(), AppContext.getInstance().getDefaultPadding());

        ThemeManager.getInstance().applyTheme(inputContainer);

        gridx = compactMode ? 2 : 0;
        gridy = compactMode ? 0 : 2;
        weightX = compactMode ? 0 : 1;

        // In compact mode the button takes the vertical weight so its "s" anchor lines it up with
        // the bottom of the field.
        double weightY = compactMode ? 1 : 0;

        addChildGridBag(startButton, gridx, gridy, 1, 1, weightX, weightY, "s", "h", AppContext.getInstance().getLargePadding(), AppContext.getInstance().getDefaultPadding(), AppContext.getInstance().getDefaultPadding(), AppContext.getInstance().getDefaultPadding());

    }

    private void createSelectionBox(int selectedIndex) {
        selectionPanel = new GuiPanel(new LayoutGridBag(false));
        selectionPanel.setBackgroundColor(DefaultColors.TRANSPARENT);
        if (compactMode) {
            selectionPanel.setMinimumWidth(fieldWidth);
        }

        GuiLabel selectionLabel = new GuiLabel("!!Suche nach");
        selectionLabel.addStyles(ThemeStyle.LABEL, ThemeStyle.LABEL_BOLD);
        selectionPanel.addChildGridBag(selectionLabel, 0, 0, 1, 1, 1, 0, "nw", "h", 0, 0, AppContext.getInstance().getSmallPadding(), 0);

        selectionBox = new RComboBox<>();
        for (int i = 0; i < searchContext.getFormatCount(); i++) {
            String title = searchContext.getFormatTitle(i);
            selectionBox.addItem(title);
        }
        // Initialize selection
        selectionBox.setSelectedIndex(selectedIndex);
        // The shared context is synced here too, since a programmatic selection is not relied on
        // to fire the change listener.
        searchContext.selectFormat(selectedIndex);
        selectionBox.addEventListener(new GuiEventListener("onChangeEvent") {
            public void fire(GuiEvent event) {
                int selectedIndex = selectionBox.getSelectedIndex();
                searchContext.selectFormat(selectedIndex);
                // A new format clears the input and builds a new field and mask; the start button
                // is then re-evaluated against the new format.
                replaceInput(new SearchState(selectedIndex, "", ""));
                startButton.updateState(EnumSet.of(StateChange.ENABLED));
            }
        });
        selectionPanel.addChildGridBag(selectionBox, 0, 1, 1, 1, 1, 0, "nw", "h", 0, 0, 0, 0);
    }

    private void createInputPanel(SearchState state) {
        // The old container is detached before a new one is made, because compact mode changes its
        // minimum width.
        if (inputContainer != null) {
            inputContainer.removeAllChildren();
            inputContainer.removeFromParent();

        }
        inputContainer = new GuiPanel(new LayoutGridBag(false));
        inputContainer.setBackgroundColor(DefaultColors.TRANSPARENT);
        if (compactMode) {
            inputContainer.setMinimumWidth(fieldWidth);
        }
        createInputField(state);
    }

    private void replaceInput(SearchState state) {
        // Unlike createInputPanel this keeps the container and its grid position and swaps only
        // its content.
        inputContainer.removeAllChildren();
        createInputField(state);
        ThemeManager.getInstance().applyTheme(inputContainer);
    }

    private void createInputField(SearchState state) {
        if (searchContext.getFormatCount() == 1) {
            GuiLabel formatLabel = new GuiLabel(searchContext.getFormatTitle(state.index));
            formatLabel.addStyles(ThemeStyle.LABEL, ThemeStyle.LABEL_BOLD);
            inputContainer.addChildGridBag(formatLabel, 0, 0, 1, 1, 1, 0, "nw", "h", 0, 0, AppContext.getInstance().getSmallPadding(), 0);
        }

        // create input field
        if (searchContext.hasFormats()) {
            // Only created when the context has formats; the field holds both the display value
            // and the raw value from the snapshot.
            textField = new RTextField(state.value, "", state.rawValue);
            InputMask mask = createInputMask(searchContext.getFormatFieldLengths(state.index));
            textField.setInputMask(mask);

            // An empty value gets the format's template from formatInputText, e.g. "AB__-XY", so
            // the user fills the blanks.
            if (StrUtils.isEmpty(state.value)) {
                fillInputText(state.index);
            }
            if (searchContext.isSearchable()) {
                setAutocompletion(state.index);
            }
            textField.addEventListener(new GuiEventListener("keyReleasedEvent") {
                public void fire(GuiEvent event) {
                    // Enter starts the search only when the start button would be enabled.
                    if (event.getIntParameter("keyCode") == KeyEvent.VK_ENTER) {
                        if (canStartSearch()) {
                            // Enter runs the owner's search callback directly, bypassing the
                            // button.
                            searchAction.getCallback().execute(null, event);
                        }
                    }
                }
            });
            textField.addEventListener(new GuiEventListener("onChangeEvent") {

                public void fire(GuiEvent event) {
                    // Each edit re-evaluates canStartSearch through the button's enabled state.
                    startButton.updateState(EnumSet.of(StateChange.ENABLED));
                }
            });
            inputContainer.addChildGridBag(textField, 0, 1, 1, 1, 1, 1, "s", "h", 0, 0, 0, 0);
        }
    }

    private void fillInputText(int selectedIndex) {
        String value = formatInputText(selectedIndex);
        textField.setText(value);
    }

    /**
     * Generates the input mask for the given field lengths, e.g. "*{5}-*{7}".
     */
    private InputMask createInputMask(Integer[] fieldLengths) {
        StringBuilder maskText = new StringBuilder();
        // Each field length becomes one mask group; groups are joined by "-".
        for (Integer fieldLength : fieldLengths) {
            if (maskText.length() > 0) {
                maskText.append("-");
            }
            // A length of 0 or less makes an open-ended group and ends the mask; e.g. lengths [3,
            // 0, 4] give "*{3}-*{0,}" and the 4 is ignored.
            if (fieldLength <= 0) {
                maskText.append("*").append("{0,}");
                break;
            }
            maskText.append("*").append("{").append(fieldLength).append("}");
        }

        // With no field lengths the pattern is an empty string.
        return InputMask.fromPattern(maskText.toString());
    }

    private void setAutocompletion(int selectedIndex) {
        GuiAutoCompletion autocompletion = AutoCompletionHelper.createAutoCompletion(
                searchContext.getProject(), searchContext.getConfigKeyPrefix(), searchContext.getSearchName(selectedIndex));
        textField.setAutoCompletion(autocompletion);
    }

    private void createStartButton() {
        ActionItem startAction = new ActionItem(searchAction.getAlias(), new ActionItemCallback() {
            @Override
            public void execute(ActionSource target, GuiEvent event) {
                searchAction.getCallback().execute(target, event);
            }

            @Override
            public String getText() {
                return searchAction.getCallback().getText();
            }

            public boolean isEnabled() {
                return canStartSearch();
            }
        });

        startButton = new RButton(startAction);
        startButton.addStyles(ThemeStyle.BUTTON_PRIMARY);
        if (compactMode) {
            startButton.setMinimumWidth(fieldWidth);
        }

    }

    /**
     * Decides the start button's enabled state and whether Enter starts a search; the length
     * checks use getMinChars of the shared context.
     */
    protected boolean canStartSearch() {
        // Always can start from outside
        if (searchAction.isEnabled()) {
            return true;
        }
        // we have some format
        if (searchContext.hasFormats()) {
            // check against min. chars
            if (searchContext.getSelectedFormatFilter().isEmptySearchAllowed()) {
                // When empty searches are allowed only the unmasked length counts, so with a
                // minimum of 0 an empty field passes.
                return textField.getUnmaskedText().length() >= searchContext.getMinChars();
            }
            else {
                String inputText = textField.getText();
                // wildcard search
                if (searchContext.getSelectedFormatFilter()
                        .isWildCardSearch()) {
                    // Wildcards are counted out, e.g. with a minimum of 3 a cleaned text of two
                    // characters plus wildcards fails.
                    String searchText = WildCardSettings.removeWildCards(getSearchText(true));
                    return (!StrUtils.isEmpty(searchText)) && (searchText.length() >= searchContext.getMinChars());
                }
                else {
                    // Needs a non-empty field text and enough unmasked characters.
                    return (!StrUtils.isEmpty(inputText)) && (textField.getUnmaskedText().length() >= searchContext.getMinChars());
                }
            }
        }
        else {
            return false;
        }
    }

    void setCompactMode(boolean mode) {
        // Unchanged mode returns at once, avoiding a full rebuild on every refresh.
        if (mode == compactMode) {
            return;
        }
        compactMode = mode;
        int index = 0;
        if (selectionBox != null) {
            index = selectionBox.getSelectedIndex();
        }
        // The snapshot keeps the format index, display text and raw value so the rebuilt field
        // shows the same input; a non-empty text also stops the template from being refilled.
        SearchState state = new SearchState(index, getSearchValue(), getInputValue());
        removeAllChildren();
        createComponents(state);
        layoutComponents();
    }

    void setSelection(int formatIndex, String text) {
        // Without a combo only the text is set and the selected format stays as it is.
        if (selectionBox != null) {
            selectionBox.setSelectedIndex(formatIndex);
            searchContext.selectFormat(formatIndex);
            replaceInput(new SearchState(formatIndex, "", ""));
        }
        // Set after replaceInput, so it overwrites the template just filled in.
        textField.setText(text);
    }

    public String getSearchValue() {
        return getSearchText(false);
    }

    private String getInputValue() {
        if (textField != null) {
            return textField.getRawValue();
        }
        else {
            return "";
        }
    }

    public String getSearchText(boolean forSearch) {
        String text = textField.getText();
        if (forSearch) {
            char[] trimChars = new char[]{
                    '-',
            };

            // Dashes are removed only when the mask leaves out literals and the filter does not
            // keep delimiters.
            if (!textField.getInputMask().isIncludeLiterals() && !searchContext.getSelectedFormatFilter().isKeepDelimiters()) {
                text = StrUtils.removeChars(text, trimChars);
            }
            // Blank mask places '_' become '?' and trailing ones are cut, e.g. "AB_-12__" without
            // dashes gives "AB_12__", then "AB?12??", then "AB?12".
            text = StrUtils.trimRight(text.replace('_', '?'), "?");
        }
        return text;
    }

    public void commitInput() {
        textField.commitValue();
    }

    public void reset() {
        if (selectionBox != null) {
            selectionBox.setSelectedIndex(0);
        }
        // Empty value, so createInputField refills format 0's template.
        replaceInput(new SearchState(0, "", ""));
    }

    /**
     * Snapshot used to rebuild the input field: format index, displayed value and raw field value.
     */
    private class SearchState {

        private int index;
        private String value;
        private String rawValue;

        private SearchState(int index, String value, String rawValue) {
            this.index = index;
            this.value = value;
            this.rawValue = rawValue;
        }
    }

    public void refreshStartAction() {
        startButton.refresh();
    }

    /**
     * Builds the prefilled template from the format's names, one chunk per name, each fitted to
     * its field length.
     */
    private String formatInputText(int selectedIndex) {
        // split search term
        String[] filterChunks = searchContext.getFormatNames(selectedIndex);
        Integer[] filterMask = searchContext.getFormatFieldLengths(selectedIndex);
        // With no field lengths every chunk is used unchanged.
        boolean useMask = filterMask.length > 0;

        // fix number of characters for each split term
        StringBuilder inputValue = new StringBuilder();
        int maskPos = 0;
        for (String chunk : filterChunks) {
            // The separator goes in before the empty-chunk check, so an empty name after others
            // still adds a "-".
            if (inputValue.length() > 0) {
                inputValue.append("-");
            }
            if (!StrUtils.isEmpty(chunk)) {
                if (useMask) {
                    // Negative means the name is short and is padded with '_', e.g. "AB" in a
                    // field of 4 becomes "AB__"; positive means it is cut, e.g. "XYZ" in a field
                    // of 2 becomes "XY".
                    int charsToFill = chunk.length() - filterMask[maskPos];
                    String fillValue = "";
                    if (charsToFill < 0) {
                        charsToFill *= -1;
                        for (int i = 0; i < charsToFill; i++) {
                            fillValue += "_";
                        }
                    }
                    else if (charsToFill > 0) {
                        chunk = chunk.substring(0, filterMask[maskPos]);
                    }
                    inputValue.append(chunk).append(fillValue);
                }
                else {
                    inputValue.append(chunk);
                }
            }
            // Advances for empty names too, keeping names and field lengths aligned by position.
            maskPos++;
        }
        return inputValue.toString();
    }

}
