package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.directmodule.view;

import de.cyvelix.apps.etk.base.extnav.ExtNavigation;
import de.cyvelix.apps.etk.base.forms.FormContext;
import de.cyvelix.apps.etk.base.misc.images.DefaultImages;
import de.cyvelix.apps.etk.base.project.ProjectContext;
import de.cyvelix.apps.etk.base.search.model.SearchModel;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.directmodule.model.DirectModuleModel;
import de.cyvelix.framework.modules.db.etkrecord.EtkRecord;
import de.cyvelix.framework.modules.gui.app.DWDisplayVariant;
import de.cyvelix.framework.modules.gui.app.DisplayContext;
import de.cyvelix.framework.modules.gui.controls.AbstractVerticalAlignmentControl;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.GuiLayoutPanel;
import de.cyvelix.framework.modules.gui.controls.GuiTextField;
import de.cyvelix.framework.modules.gui.controls.GuiWindow;
import de.cyvelix.framework.modules.gui.event.GuiEvent;
import de.cyvelix.framework.modules.gui.event.GuiEventListener;
import de.cyvelix.framework.modules.gui.layout.LayoutBorder;
import de.cyvelix.framework.modules.gui.layout.LayoutGridBag;
import de.cyvelix.framework.modules.gui.misc.colors.ThemeColor;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;
import de.cyvelix.framework.modules.gui.responsive.base.ResponsiveElement;
import de.cyvelix.framework.modules.gui.responsive.base.ResponsiveIcon;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItemCallback;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.StateChange;
import de.cyvelix.framework.modules.gui.responsive.base.misc.ResponsiveComponent;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ThemeManager;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ThemeStyle;
import de.cyvelix.framework.modules.gui.responsive.components.buttons.ResponsiveButton;
import de.cyvelix.framework.modules.gui.responsive.components.table.model.ActionIconButton;
import de.cyvelix.framework.utils.EtkMultiSprache;
import de.cyvelix.util.StringTools;

import java.awt.event.KeyEvent;
import java.util.EnumSet;
import java.util.List;

/**
 * Start view for a direct assembly jump. It has a search label, a text field, a start button, a
 * message line, and a result line with an optional reload icon.
 */
public class DirectModuleView extends GuiLayoutPanel implements ResponsiveComponent {

    private GuiLayoutPanel searchPanel;
    private final DirectModuleModel state;
    private DWDisplayVariant displayVariant;
    /**
     * Null until setRefreshAction runs. While null, the result line shows no reload icon and no
     * wrapper exists.
     */
    private Runnable refreshAction;
    private GuiTextField searchField;
    private GuiLayoutPanel rootPanel;
    private GuiLayoutPanel resultPanel;
    /**
     * Starts empty because createResultPanel builds the result label during init, before
     * setResultText can be called.
     */
    private String resultText = "";
    private final FormContext form;
    private final List<String> catalogLevels;
    private final ProjectContext project;
    /**
     * Read by the button text. It is true only between the two toggleSearching calls of one
     * startSearch run.
     */
    private boolean searching = false;
    private ResponsiveButton searchButton;
    private GuiLabel messageLabel;

    public DirectModuleView(DirectModuleModel model, FormContext form) {
        super();
        this.state = model;
        this.project = form.getProject();
        this.form = form;
        // The catalog levels are read once here and reused for every jump.
        this.catalogLevels = ExtNavigation.getCatalogLevels(form.getProject());
        // init runs after project is assigned, because createSearchPanel reads its label text from
        // the project config.
        init();
    }

    private void init() {
        setLayout(new LayoutGridBag(true));
        // Hintergrundfarbe über CSS Variable setzen
        setBackgroundColor(ThemeColor.BACKGROUND);

        // This is the raw variant. Only setDisplayVariant maps it to one of getDisplayVariants.
        displayVariant = DisplayContext.getInstance().getDisplayVariant();
        // Hauptpanel, welches weitere Panels enthält
        createRoot();
        // Panel für Ergebnissuche erstellen
        createResultPanel();
        // Suchfelder und Button Panel erstellen
        searchPanel = createSearchPanel();
        // This must run last because it places resultPanel and searchPanel into rootPanel. All
        // three must already exist.
        layoutRoot();
        // Aktualisierung der Hauptansicht sicherstellen
        ThemeManager.getInstance().applyTheme(this);
    }

    /**
     * Lade Panel für Suchfelder und Button zum Suchstart und mount Ergebnispanel
     */
    private void layoutRoot() {
        // Clearing first lets refresh rebuild without duplicate children. The same search panel is
        // re-added, so typed text survives a relayout.
        rootPanel.removeAllChildren();
        if (displayVariant.equals(DWDisplayVariant.DESKTOP)) {
            // The extra top gap applies only on desktop.
            setPaddingTop(40);
        } else {
            setPaddingTop(0);
        }

        rootPanel.addTop(resultPanel);
        GuiLayoutPanel panel = new GuiLayoutPanel(new LayoutGridBag(false));
        panel.setBackgroundColor(ThemeColor.BACKGROUND);
        panel.addChildGridBag(searchPanel, 0, 1, 1, 1, 1, 0, "nw", "h", DisplayContext.getInstance().getSpacingLarge(), DisplayContext.getInstance().getSpacingMedium(),
                DisplayContext.getInstance().getSpacingLarge(), DisplayContext.getInstance().getSpacingMedium());
        rootPanel.addCenter(panel);
    }

    /**
     * Erstelle Panel als Wurzel für alle Unterkomponenten
     */
    private void createRoot() {
        rootPanel = new GuiLayoutPanel(new LayoutBorder());
        // Default Hintergrundfarbe über CSS Variable setzen
        rootPanel.setBackgroundStyles(ThemeStyle.BACKGROUND_DEFAULT);
        // Hintergrundfarbe über CSS Variable setzen
        rootPanel.setBackgroundColor(ThemeColor.BACKGROUND);
        addChildGridBag(rootPanel, 0, 0, 1, 1, 1, 1, "c", "b", 0, 0, 0, 0);
        // On a window resize the variant is re-evaluated. The layout is rebuilt only when the best
        // match changes.
        rootPanel.addEventListener(new GuiEventListener<GuiEvent>("onAppWindowResizeEvent") {
            public void fire(GuiEvent event) {
                DirectModuleView.this.setDisplayVariant(DisplayContext.getInstance().getDisplayVariant());
            }
        });
    }

    /**
     * Erstelle Panel mit Suchfeld und Button zum Suchstart
     */
    private GuiLayoutPanel createSearchPanel() {
        GuiLayoutPanel panel = new GuiLayoutPanel(new LayoutGridBag());
        panel.setBackgroundColor(ThemeColor.BACKGROUND);
        // The label text comes from the project configuration and is resolved in the viewer
        // language, not translated like the button text.
        EtkMultiSprache textSearch = project.getConfig().getMultiLangText("Plugin/SerialStart/General/DirectJump/SearchText");
        GuiLabel searchLabel = new GuiLabel(textSearch.getText(project.getViewerLanguage()));
        searchLabel.addStyleClasses(ThemeStyle.TEXT_BOLD, ThemeStyle.TEXT_LARGE);
        panel.addChildGridBag(searchLabel, 0, 0, 1, 1, 0.0, 0.0, "w", "n", DisplayContext.getInstance().getSpacingMedium(), 0, DisplayContext.getInstance().getSpacingSmall(), 0);
        searchField = new GuiTextField();
        searchField.setMinimumWidth(250);

        // Button zum Suchstart
        searchButton = createSearchButton();

        // Enter runs the same callback as the button, but only when the field holds text. The
        // callback does not read the null parent node.
        searchField.addEventListener(new GuiEventListener("keyReleasedEvent") {
            public void fire(GuiEvent event) {
                int keyCode = event.getIntParameter("keyCode");
                // The callback is called directly here, so the button's isEnabled check does not
                // apply. That is why hasSearchText is tested again.
                if (keyCode == KeyEvent.VK_ENTER) {
                    if (hasSearchText()) {
                        DirectModuleView.this.searchButton.getActionItem().getCallback().execute(null, event);
                    }
                }

            }
        });
        searchField.addEventListener(new GuiEventListener("onChangeEvent") {
            public void fire(GuiEvent event) {
                // Editing clears the last message and re-evaluates the button, whose enabled state
                // follows hasSearchText.
                messageLabel.setText("");
                DirectModuleView.this.searchButton.updateState(EnumSet.of(StateChange.ENABLED));

            }


        });
        // The field, button and message line sit in rows 1 to 3, below the label in row 0.
        panel.addChildGridBag(searchField, 0, 1, 1, 1, 1.0, 0.0, "w", "n", 0, 0, DisplayContext.getInstance().getSpacingMedium(), 0);
        panel.addChildGridBag(searchButton, 0, 2, 1, 1, 1.0, 0.0, "w", "n", DisplayContext.getInstance().getSpacingLarge(), 0, 0, 0);
        messageLabel = new GuiLabel();
        panel.addChildGridBag(messageLabel, 0, 3, 1, 1, 1.0, 0.0, "w", "n", DisplayContext.getInstance().getSpacingLarge(), 0, 0, 0);
        return panel;

    }

    /**
     * Gates both the button's enabled state and the Enter key, so both ways of starting a search
     * follow the same rule.
     */
    public boolean hasSearchText() {
        return !StringTools.isEmpty(searchField.getText());
    }

    /**
     * Flips the flag and redraws the button label. startSearch calls this in pairs on every path,
     * so the flag ends false.
     */
    public void toggleSearching() {
        searching = !searching;
        searchButton.updateState(EnumSet.of(StateChange.ENABLED));

    }

    private ResponsiveButton createSearchButton() {

        // The label follows the searching flag. The button is enabled only while the field holds
        // text.
        ActionItem searchAction = new ActionItem("startAssemblySearch", new ActionItemCallback() {
            @Override
            public void execute(ResponsiveElement parentNode, GuiEvent event) {
                startSearch(searchField.getText());
            }

            @Override
            public String getText() {
                String buttonText = TranslationHandler.translate("!!Suche starten");
                if (searching) {
                    buttonText = TranslationHandler.translate("!!Suche abbrechen");
                }
                return buttonText;
            }

            public boolean isEnabled() {
                return hasSearchText();
            }

        });
        ResponsiveButton button = new ResponsiveButton(searchAction);
        button.addStyleClasses(ThemeStyle.BUTTON_PRIMARY);
        button.setMinimumWidth(250);
        return button;
    }


    /**
     * Looks up one KATALOG record for the text and checks its level before jumping. Neither
     * failure path clears the field, so the text can be corrected.
     */
    private void startSearch(String text) {
        toggleSearching();
        // The entered text is used both as variant and as part number, with empty versions. For
        // example, "X" matches K_VARI = "X", K_SACH = "X", K_VER = "", K_SVER = "".
        String[] keys = new String[]{"K_VARI", "K_VER", "K_SACH", "K_SVER"};
        String[] values = new String[]{text, "", text, ""};
        EtkRecord assemblyRecord = project.getDbLayer().getRecord("KATALOG", keys, values);

        // No matching record: show a message and reset the flag.
        if (assemblyRecord == null) {
            messageLabel.setText("!!Baugruppe nicht gefunden!");
            toggleSearching();
            return;
        }
        // This is -1 when the record's level is not among the configured levels.
        int currentLevel = catalogLevels.indexOf(assemblyRecord.getField("K_EBENE").getAsString());

        // Sind Ebenen konfiguriert, muss die Baugruppe auf einer davon liegen
        if (!catalogLevels.isEmpty() && currentLevel == -1) {
            messageLabel.setText("!!Sprung zur Baugruppe nicht möglich");
            toggleSearching();
            return;
        }
        GuiWindow.setWaitCursor(true);
        // The current state is stored on the shared object before the form's onEnterCatalog is
        // called.
        ExtNavigation.NavState catalog = ExtNavigation.getCurrentState();
        state.setCatalog(catalog);
        // getForm must not be null here, so the model's form has to be set before any jump.
        state.getForm().onEnterCatalog();
        // The flag is reset before searchAssembly, so the button shows the start text again.
        toggleSearching();
        // The message is cleared only on success. A failure message stays until the field is
        // edited.
        messageLabel.setText("");
        // Suche Starten
        SearchModel.searchAssembly(text, "", "", form);
    }

    /**
     * Update der Ansicht der Komponente
     */
    private void refresh() {
        layoutRoot();
        updateResultView();
        // Styles and theme are applied again because layoutRoot and updateResultView have just
        // created new, unthemed panels and labels.
        rootPanel.setBackgroundStyles(ThemeStyle.BACKGROUND_DEFAULT);
        ThemeManager.getInstance().applyTheme(rootPanel);
    }

    public void setRefreshAction(Runnable refreshAction) {
        // The wrapper refreshes this view and then runs the given action. Once it is set, the
        // reload icon is shown.
        this.refreshAction = () -> {
            runRefreshAction();
            // The given action runs without a null check, so callers must pass a non-null
            // Runnable.
            refreshAction.run();
        };

        // Refreshing right away adds the reload icon to the result line.
        refresh();
    }

    /**
     * The value set in init is not mapped, so the first call can rebuild even when the best match
     * is unchanged.
     */
    public void setDisplayVariant(DWDisplayVariant displayVariant) {
        // Reassigns the parameter to one of the four supported variants. Comparing the mapped
        // value avoids a rebuild on every resize event.
        displayVariant = DWDisplayVariant.getBestMatch(displayVariant, getDisplayVariants());
        // Reference comparison is enough because display variants are enum constants.
        if (this.displayVariant != displayVariant) {
            this.displayVariant = displayVariant;

            refresh();
        }
    }

    private void runRefreshAction() {
        refresh();
    }

    private void updateResultView() {
        // Rebuilt on every call: the reload icon goes in column 0 and the text in column 1.
        resultPanel.removeAllChildren();
        GuiLabel resultTextLabel = new GuiLabel(resultText);

        resultTextLabel.setVerticalAlignment(AbstractVerticalAlignmentControl.VerticalAlignment.MIDDLE);
        resultTextLabel.addStyleClasses(ThemeStyle.TEXT_SMALL);
        resultPanel.addChildGridBag(resultTextLabel, 1, 0, 1, 1, 0.0, 0.0, "w", "n", 0, 0, 0, 0);
        if (refreshAction != null) {
            ActionIconButton iconButton =

                    new ActionIconButton(new ResponsiveIcon(DefaultImages.RELOAD.getImage()), "", refreshAction, null, true,
                            null);

            // The icon takes column 0 only when present. Otherwise column 0 stays empty and the
            // text keeps column 1.
            resultPanel.addChildGridBag(iconButton, 0, 0, 1, 1, 0.0, 0.0, "w", "b", 0, 0, 0, 0);
        }
    }

    private void createResultPanel() {
        resultPanel = new GuiLayoutPanel(new LayoutGridBag(false));
        resultPanel.setBackgroundColor(ThemeColor.BACKGROUND);
        resultPanel.setPaddingBottom(DisplayContext.getInstance().getSpacingMedium());
        resultPanel.setPaddingTop(DisplayContext.getInstance().getSpacingMedium());
        // refreshAction is still null here, so the first result line has no reload icon.
        updateResultView();
    }

    /**
     * layoutRoot only tells DESKTOP apart from the others. The three other variants share one
     * layout.
     */
    public EnumSet<DWDisplayVariant> getDisplayVariants() {
        return EnumSet.of(DWDisplayVariant.DESKTOP, DWDisplayVariant.PHONE, DWDisplayVariant.TABLET_PORTRAIT, DWDisplayVariant.TABLET_LANDSCAPE);
    }

    /**
     * Same re-evaluation as the window resize listener. It rebuilds only when the best match
     * changes.
     */
    public void onResize() {
        setDisplayVariant(DisplayContext.getInstance().getDisplayVariant());
    }


    /**
     * Returns the raw field text, which may be empty. hasSearchText is the check for that.
     */
    public String getSearchText() {
        return searchField.getText();
    }

    /**
     * The new text is shown immediately, with no full relayout.
     */
    public void setResultText(String resultText) {
        this.resultText = resultText;
        // Only the result line is rebuilt. The search field and its text are not touched.
        updateResultView();
    }
}
