/*
 * Builds one label and one edit control for each configured search field of the PartSearchModel
 * and places them in a grid, followed by a start button that forwards to an action given by the
 * caller. The layout has one column (label above field, full width) or several fixed-width
 * columns, with the count taken from the panel width on resize. The start button and the Enter key
 * are enabled only when the entered text is long enough. fillPartList and applySearchValues
 * translate between controls and model fields by position, since fieldHandlers follows the order
 * of getSearchFields. relayout rebuilds the panel and keeps existing controls, while reset throws
 * them away.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.partsearch;

import de.cyvelix.apps.etk.base.config.partlist.SearchFieldConfig;
import de.cyvelix.apps.etk.base.config.partlist.SearchFieldList;
import de.cyvelix.apps.etk.base.forms.common.EditControl;
import de.cyvelix.apps.etk.base.misc.autocompletion.AutoCompletionFactory;
import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.apps.etk.base.search.model.SearchValue;
import de.cyvelix.apps.etk.base.search.model.SearchFieldHelper;
import de.cyvelix.apps.etk.base.search.model.PartSearchModel;
import de.cyvelix.apps.etk.viewer.ViewerApplication;
import de.cyvelix.framework.modules.gui.app.AppContext;
import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.GuiTextField;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.controls.viewer.AbstractViewerControl;
import de.cyvelix.framework.modules.gui.event.Event;
import de.cyvelix.framework.modules.gui.event.EventListener;
import de.cyvelix.framework.modules.gui.layout.LayoutBorder;
import de.cyvelix.framework.modules.gui.layout.LayoutGridBag;
import de.cyvelix.framework.modules.gui.layout.constraints.ConstraintsGridBag;
import de.cyvelix.framework.modules.gui.misc.color.BackgroundColor;
import de.cyvelix.framework.modules.gui.responsive.base.ActionContext;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionHandler;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.StateChange;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ThemeManager;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ThemeStyle;
import de.cyvelix.framework.modules.gui.responsive.components.button.ResponsiveButton;
import de.cyvelix.util.sql.SqlUtils;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * GUI für die Eingaben bei der externen Navigation.
 */
public class PartNoView extends GuiPanel {

    /**
     * Fixed width for each field in multi-column mode. The resize listener adds twice the padding
     * to it to get the space one column takes.
     */
    private static int columnWidth = 250;

    private PartSearchModel searchModel;
    private boolean multiColumn = false;
    private ActionItem startAction;
    /**
     * Insertion order follows the configured field order, and both layout loops place fields in
     * that order.
     */
    private LinkedHashMap<GuiLabel, AbstractGuiControl> fieldControls = new LinkedHashMap<>();
    /**
     * Entry i belongs to the i-th configured search field; fillPartList and findHandler use that
     * index directly.
     */
    private List<EditControl> fieldHandlers = new ArrayList<>();
    /**
     * Used only in multi-column mode; it starts at 1 until the first resize event sets a real
     * count.
     */
    private int columns = 1;
    private ResponsiveButton startButton;
    /**
     * Replaced on each relayout; this panel itself only holds it in its center.
     */
    private GuiPanel contentPanel;

    public PartNoView(PartSearchModel searchModel, ActionItem startAction) {
        this.searchModel = searchModel;
        this.startAction = startAction;
        // buildLayout creates the controls, layout places them, and the theme is applied last so
        // the new children are styled too.
        buildLayout();
        layout();
        ThemeManager.getInstance().applyTheme(this);
    }

    private void createContentPanel() {
        setLayout(new LayoutBorder());
        setBackgroundColor(BackgroundColor.PANEL);
        contentPanel = new GuiPanel(new LayoutGridBag(false));
        contentPanel.setBackgroundColor(BackgroundColor.PANEL);
        if (multiColumn) {
            // Only multi-column panels react to resizes. Example: width 1000 with padding 10 gives
            // 1000 / 270 = 3 columns. A width under one column gives 0, which is ignored so the
            // previous count stays.
            contentPanel.addEventListener(new EventListener("onresizeEvent") {
                public void fire(Event aEvent) {
                    int newColumns = aEvent.getIntParameter("newWidth") / (columnWidth + 2 * AppContext.getInstance().getPadding());
                    if (newColumns > 0 && newColumns != columns) {
                        columns = newColumns;
                        relayout();
                    }
                }
            });
        }
    }

    protected void buildLayout() {
        createContentPanel();
        createFields();
        createStartButton();
    }

    private void createStartButton() {
        // A new proxy is made on every call. It forwards execute and getText to the caller's
        // action, but takes isEnabled from this view's own length rule.
        ActionItem proxy = new ActionItem(startAction.getAlias(),
                new ActionHandler() {
                    @Override
                    public void execute(ActionContext aContext, Event aEvent) {
                        startAction.getHandler().execute(aContext, aEvent);
                    }

                    @Override
                    public String getText() {
                        return startAction.getHandler().getText();
                    }

                    public boolean isEnabled() {
                        return PartNoView.this.isStartEnabled();
                    }
                });
        startButton = new ResponsiveButton(proxy);
        startButton.addStyles(ThemeStyle.BUTTON_PRIMARY);
        // In single-column mode no maximum is set, so the button stretches with its cell.
        if (multiColumn) {
            startButton.setMaximumWidth(columnWidth);
        }
    }

    private void createFields() {
        fieldControls.clear();
        // One handler and one label per configured field, added in config order so that the
        // positions in fieldHandlers match the model's field list.
        for (SearchFieldConfig field : searchModel.getSearchFields().getFields()) {
            EditControl fieldHandler = createFieldHandler(field);
            fieldHandlers.add(fieldHandler);
            putLabel(createLabel(field), fieldHandler.getControl());
        }
    }

    protected void putLabel(GuiLabel label, AbstractGuiControl field) {
        fieldControls.put(label, field);
    }

    private EditControl createFieldHandler(SearchFieldConfig field) {
        // The editor is chosen by EditControl.create from the field's table, column and editor
        // option, using the project's database and viewer languages.
        EditControl fieldHandler = EditControl.create(searchModel.getProject(), field.getTableAndField().getTableName(), field.getTableAndField().getFieldName(),
                                                             searchModel.getProject().getDbLanguage(), searchModel.getProject().getViewerLanguage(), "", null,
                                                             field.getEditorOption());
        bindField(fieldHandler.getControl(), field);
        return fieldHandler;
    }

    private void applyColumnWidth(AbstractGuiControl component) {
        // Multi-column mode fixes each field to exactly columnWidth. In single-column mode the
        // maximum is reset to -1 and the minimum to 0, which lifts the limits set in multi-column
        // mode.
        if (multiColumn) {
            component.setMaximumWidth(columnWidth);
            component.setMinimumWidth(columnWidth);
        } else {
            component.setMaximumWidth(-1);
            component.setMinimumWidth(0);
        }
    }

    private void bindField(AbstractGuiControl control, SearchFieldConfig field) {
        // Keeps the grid from squeezing the control below its preferred height.
        control.setMinimumHeight(control.getPreferredHeight());

        control.addEventListener(new EventListener("onChangeEvent") {
            public void fire(Event aEvent) {
                // Each edit re-evaluates the start button's enabled state through the proxy's
                // isEnabled.
                startButton.updateState(EnumSet.of(StateChange.ENABLED)); // Button entsprechend aktualisieren
            }
        });
        control.addEventListener(new EventListener("keyReleasedEvent") {
            public void fire(Event aEvent) {
                if (aEvent.getIntParameter("keyCode") == KeyEvent.VK_ENTER) {
                    // Enter clicks the button only when it is enabled, so the keyboard cannot skip
                    // the length rule.
                    if (isStartEnabled()) {
                        startButton.doClick();
                    }
                }
            }
        });

        applyAutoCompletion(control, field);
    }

    private void applyAutoCompletion(AbstractGuiControl control, SearchFieldConfig field) {
        // Autocompletion is off unless the project config sets this flag; only viewer controls get
        // it, keyed by the table and field identifier.
        if (searchModel.getProject().getConfig().getBoolean("DATABASE/Suche/AutoCompletion", false)) {
            if (control instanceof AbstractViewerControl) {
                AbstractViewerControl viewer = (AbstractViewerControl)control;
                String identifier = SqlUtils.getTableAndFieldName(field.getTableAndField().getTableName(), field.getTableAndField().getFieldName());
                viewer.setAutoCompletion(AutoCompletionFactory.create(searchModel.getProject(), "SearchExtNavParts", identifier));
            }
        }
    }

    private GuiLabel createLabel(SearchFieldConfig field) {
        // The label text comes in the viewer language of the application's project, not of
        // searchModel's project.
        String language = ViewerApplication.getInstance().getProject().getViewerLanguage();
        GuiLabel label = new GuiLabel(field.getText().getText(language));
        label.addStyles(ThemeStyle.LABEL_FIELD, ThemeStyle.LABEL_SMALL);
        return label;
    }

    private void layout() {
        // Order matters: in single-column mode layoutStartButton reads how many children
        // contentPanel already has to find the row below the last field.
        addContentPanel();
        layoutFields();
        layoutStartButton();
    }

    private void addContentPanel() {
        addChildCenter(contentPanel);
    }

    private void layoutStartButton() {
        int count = fieldControls.size();
        // Multi-column places the button in the next free cell. Example: 5 fields and 3 columns
        // gives x = 2 and y = (5 / 3) * 2 + 1 = 3, beside the last field. With 3 fields and 3
        // columns it starts a new row at x = 0, y = 3.
        int x = multiColumn ? count % columns : 0;
        // Single column: n fields fill rows 0 to 2n - 1 with 2n children, so y = 2n is the row
        // just below them.
        int y = multiColumn ? (count / columns) * 2 + 1 : contentPanel.getChildren().size();
        // Weight 0 keeps the button from spreading across columns; in one column it takes the full
        // width.
        double weight = multiColumn ? 0 : 1;
        int leftMargin = 0;
        // A padding margin is added only when the button wraps to the first column of a new row.
        // In single-column mode the margin is the extra-large padding.
        if (multiColumn && count == columns) {
            leftMargin = AppContext.getInstance().getPadding();
        } else if (!multiColumn) {
            leftMargin = AppContext.getInstance().getPaddingExtraLarge();
        }
        ConstraintsGridBag layoutInfo = new ConstraintsGridBag(x, y, 1, 1, weight, 0, "n",
                                                                "h", leftMargin,
                                                                AppContext.getInstance().getPadding(),
                                                                AppContext.getInstance().getPadding(),
                                                                AppContext.getInstance().getPadding());
        startButton.setConstraints(layoutInfo);
        contentPanel.addChild(startButton);
    }

    private void layoutFields() {
        if (multiColumn) {
            layoutMultiColumn();
        } else {
            layoutSingleColumn();
        }
    }

    private void layoutMultiColumn() {
        int i = 0;
        for (Map.Entry<GuiLabel, AbstractGuiControl> entry : fieldControls.entrySet()) {
            GuiLabel label = entry.getKey();
            AbstractGuiControl field = entry.getValue();
            // Field i sits in column i % columns, with its label in row 2 * (i / columns) and the
            // control one row below. Example: 3 columns and i = 4 gives column 1, label row 2,
            // field row 3.
            int labelX = i % columns;
            int labelY = (i / columns) * 2;
            double labelWeight = 0;
            int fieldX = i % columns;
            int fieldY = (i / columns) * 2 + 1;
            double fieldWeight = 0;
            applyColumnWidth(field);
            contentPanel.addChildGridBag(label, labelX, labelY, 1, 1, labelWeight, 0,
                    "nw", "h", 0, AppContext.getInstance().getPadding(), 0, 0);
            contentPanel.addChildGridBag(field, fieldX, fieldY, 1, 1, fieldWeight, 0,
                    "nw", "h", 0, AppContext.getInstance().getPadding(),
                    AppContext.getInstance().getPadding(),
                    AppContext.getInstance().getPadding());
            ++i;
        }
    }

    private void layoutSingleColumn() {
        int i = 0;
        for (Map.Entry<GuiLabel, AbstractGuiControl> entry : fieldControls.entrySet()) {
            GuiLabel label = entry.getKey();
            AbstractGuiControl field = entry.getValue();
            int labelX = 0;
            // Label at row 2i and field at row 2i + 1, both with weight 1 so they stretch to the
            // panel width.
            int labelY = i * 2;
            double labelWeight = 1;
            int fieldX = 0;
            int fieldY = i * 2 + 1;
            double fieldWeight = 1;
            applyColumnWidth(field);
            contentPanel.addChildGridBag(label, labelX, labelY, 1, 1, labelWeight, 0,
                    "nw", "h", AppContext.getInstance().getPadding(),
                    AppContext.getInstance().getPadding(),
                    AppContext.getInstance().getPaddingSmall(),
                    AppContext.getInstance().getPadding());
            contentPanel.addChildGridBag(field, fieldX, fieldY, 1, 1, fieldWeight, 0,
                    "nw", "h", 0, AppContext.getInstance().getPadding(),
                    AppContext.getInstance().getPadding(),
                    AppContext.getInstance().getPadding());
            ++i;
        }
    }

    private boolean isStartEnabled() {
        int minLength = minLength();
        // A negative minimum always enables the button. Above 1 the longest entry must reach it.
        // For 0 or 1 at least one character somewhere is needed, which is the default, since
        // minLength returns 0.
        if (minLength < 0) {
            return true;
        } else if (minLength > 1) {
            return meetsMinLength(minLength);
        }
        return meetsMinLength(1);
    }

    /**
     * Subclasses override this to require longer input; see isStartEnabled for how each value is
     * treated.
     */
    protected int minLength() {
        return 0;
    }

    private boolean meetsMinLength(int length) {
        int longestLength = 0;
        for (EditControl fieldHandler : fieldHandlers) {
            AbstractGuiControl control = fieldHandler.getControl();
            if (control instanceof GuiTextField) {
                // Text fields count by their actual length; the longest one decides.
                longestLength = Math.max(((GuiTextField)control).getText().length(), longestLength);
            } else {
                // A non-text control with any value counts as exactly the required length.
                // Example: length 3, a text field holding "ab" and a filled combo give 3, so the
                // rule passes.
                longestLength = fieldHandler.getText().isEmpty() ? longestLength : length;
            }
        }
        return longestLength >= length;
    }

    public void setMultiColumn(boolean multiColumn) {
        // Skips the rebuild when the mode is unchanged, so the refreshes OemNoView makes while
        // already active keep the controls in place.
        if (multiColumn == this.multiColumn) {
            return;
        }

        this.multiColumn = multiColumn;
        relayout();
    }

    /**
     * Layoutet die View neu.
     */
    protected void relayout() {
        contentPanel.removeAllChildren(); // Inhalt entfernen
        removeAllChildren(); // ContentPanel entfernen
        // After reset the maps are empty and the fields are rebuilt from config. Otherwise the
        // existing controls and their values are kept, and only the panel and the button are
        // recreated.
        if (fieldControls.size() == 0) {
            buildLayout();
        } else {
            createContentPanel();
            createStartButton();
        }
        layout();

        // Re-applied because the content panel and the button are new objects.
        ThemeManager.getInstance().applyTheme(this);
    }

    public void fillPartList(SearchFieldList fieldList, List<String> searchValues) {
        SearchFieldList indexedFieldList = searchModel.getSearchFields();
        // If any argument is null the method returns before the output collections are cleared.
        if (fieldList == null || searchValues == null || indexedFieldList == null) {
            return;
        }

        fieldList.clear();
        searchValues.clear();
        // Walks the configured fields by index and pairs each one with the handler at the same
        // position. SearchFieldHelper adds the field and its value, using the field description
        // and the model's search mode.
        for (int i = 0; i < indexedFieldList.size(); i++) {
            SearchFieldConfig field = indexedFieldList.getField(i);
            EditControl fieldHandler = fieldHandlers.get(i);
            if (fieldHandler != null) {
                Project project = searchModel.getProject();
                SearchFieldHelper.addSearchField(project, fieldList, searchValues, field, fieldHandler,
                         project.getFieldDescriptions().getFieldDescription(field.getTableAndField().getTableName(), field.getTableAndField().getFieldName()),
                                                  searchModel.getSearchMode(), false);
            }
        }
    }

    public boolean applySearchValues(SearchValue[] searchValues) {
        // Turns true once any value reaches a control, which is what OemNoView.applySearch uses to
        // decide whether to search.
        boolean result = false;
        for (SearchValue searchValue : searchValues) {
            SearchFieldConfig fieldConfig = searchValue.getFieldConfig();
            // Values without a field config, or for fields not configured here, are skipped. A
            // later value for the same field overwrites an earlier one.
            if (fieldConfig != null) {
                if (searchModel.getSearchFields().containsField(fieldConfig.getTableAndField().getTableName(), fieldConfig.getTableAndField().getFieldName(), fieldConfig.isUsageField(), fieldConfig.isAttributeField())) {
                    EditControl handler = findHandler(fieldConfig.getTableAndField().getTableName(), fieldConfig.getTableAndField().getFieldName(), fieldConfig.isUsageField(), fieldConfig.isAttributeField());
                    if (handler != null) {
                        handler.setText(searchValue.getSearchValue(), false);
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    protected EditControl findHandler(String table, String field, boolean isUsage, boolean isAttribute) {
        // The model's field index doubles as the position in fieldHandlers; -1 means not
        // configured, giving null.
        int index = searchModel.getSearchFields().indexOfField(table, field, isUsage, isAttribute);
        if (index > -1) {
            return fieldHandlers.get(index);
        }
        return null;
    }

    /**
     * Aktualisiert alle vorhandenen Viewer.
     */
    public void refreshViewers() {
        for (Map.Entry<GuiLabel, AbstractGuiControl> entry : fieldControls.entrySet()) {
            AbstractGuiControl field = entry.getValue();
            // Only viewer controls are refreshed; plain text fields are left as they are.
            if (field instanceof AbstractViewerControl) {
                ((AbstractViewerControl)field).refreshDisplay();
            }
        }
    }

    public void reset() {
        // Emptying both collections makes relayout take its buildLayout branch, so fresh empty
        // controls replace the old ones and every entered value is lost.
        fieldControls.clear();
        fieldHandlers.clear();
        relayout();
    }

    public void refreshStartButton() {
        // Lets OemNoView re-read the button's label and state when the search status changes.
        startButton.refresh();
    }
}
