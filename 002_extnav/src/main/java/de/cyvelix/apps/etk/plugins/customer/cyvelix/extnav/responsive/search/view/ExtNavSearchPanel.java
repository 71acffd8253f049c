/*
 * Hosts the serial-number search UI: a SearchInputPanel to enter the search and a
 * SerialNoSearchPanel that runs it and shows results, inside a border-layout panel whose content
 * depends on whether a search is active and on the display variant. Every state change (search
 * started, reset, cancel action set, variant changed) goes through refreshView, which rebuilds the
 * layout and info/close row and swaps the panel style. Starting a search commits the input and
 * hands the cleaned search text and selected format filter to the executor. The NavigationListener
 * is told about each switch between search and result view.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.search.view;

import de.cyvelix.apps.etk.base.misc.images.DefaultImages;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.search.model.WildCardSettings;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.ExtNavPlugin;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.listener.NavigationListener;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.serialnosearch.navigation.SerialNoNavigation;
import de.cyvelix.framework.modules.gui.app.AppContext;
import de.cyvelix.framework.modules.gui.app.DWDisplayVariant;
import de.cyvelix.framework.modules.gui.controls.AbstractVerticalAlignmentControl;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.event.GuiEvent;
import de.cyvelix.framework.modules.gui.event.GuiEventListener;
import de.cyvelix.framework.modules.gui.layout.LayoutBorder;
import de.cyvelix.framework.modules.gui.layout.LayoutGridBag;
import de.cyvelix.framework.modules.gui.misc.color.DefaultColors;
import de.cyvelix.framework.modules.gui.misc.logger.LogType;
import de.cyvelix.framework.modules.gui.misc.logger.Logger;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;
import de.cyvelix.framework.modules.gui.responsive.base.ActionSource;
import de.cyvelix.framework.modules.gui.responsive.base.RImage;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItemCallback;
import de.cyvelix.framework.modules.gui.responsive.base.misc.DisplayVariantAware;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ThemeManager;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ThemeStyle;
import de.cyvelix.framework.modules.gui.responsive.components.button.RButton;
import de.cyvelix.framework.modules.gui.responsive.components.table.model.ImageButtonCell;
import de.cyvelix.framework.modules.gui.session.Session;
import de.cyvelix.util.StrUtils;
import de.cyvelix.util.thread.ThreadUtils;

import java.util.EnumSet;

public class ExtNavSearchPanel extends GuiPanel implements DisplayVariantAware {

    /**
     * Shared with the input panel and the executor; holds the selected format, its filter, the
     * minimum character count and the pending catalog update flag.
     */
    private SerialNoNavigation searchContext;

    private NavigationListener navigationListener;

    private DWDisplayVariant displayVariant;
    /**
     * True while the result view is shown; it decides compact mode of the input, which panels are
     * laid out and the panel style.
     */
    private boolean searchActive;
    /**
     * When true, the result/info row is hidden in the search view and the new-search button runs
     * cancelAction instead of only leaving the result view.
     */
    private boolean hasCancelAction;
    /**
     * Wrapped by setCancelAction so it first resets the search; once non-null, updateInfoLabel
     * adds a close button that runs it.
     */
    private Runnable cancelAction;

    private GuiPanel mainLayout;
    private GuiPanel resultLayout;

    private SearchInputPanel searchInputPanel;
    private SerialNoSearchPanel searchExecutor;

    /**
     * Holds the full-width new-search button, shown at the bottom only in compact layouts while
     * results are shown.
     */
    private GuiPanel newSearchPanel;
    private String infoText = "";

    public ExtNavSearchPanel(EtkProject project, SerialNoNavigation searchContext) {
        this.searchContext = searchContext;
        initialize(project);
    }

    public boolean isSearchActive() {
        return searchActive;
    }

    /**
     * Only a real change triggers a rebuild, and that rebuild also notifies the navigation
     * listener.
     */
    public void setSearchActive(boolean searchActive) {
        if (this.searchActive != searchActive) {
            this.searchActive = searchActive;
            refreshView(true);
        }
    }

    private void notifyNavigated() {
        if (navigationListener != null) {
            navigationListener.onNavigated(searchActive);
        }
    }

    /**
     * Used to start a search from outside: the format and text are put into the input panel first
     * so the usual commit and cleaning path in prepareSearch applies.
     */
    public void startSearch(boolean pendingCatalogUpdate, int formatIndex, String text) {
        searchContext.setPendingCatalogUpdate(pendingCatalogUpdate);
        searchInputPanel.setSelection(formatIndex, text);
        // An empty value is rejected only when the selected filter forbids empty searches; the
        // rejection is only logged, so the view stays as it is.
        if (StrUtils.isEmpty(text) && !searchContext.getSelectedFormatFilter().isEmptySearchAllowed()) {
            Logger.log(ExtNavPlugin.debugLogger, LogType.DEBUG, "Empty search value for not empty search not allowed.");
        }
        else {
            if (!StrUtils.isEmpty(text)) {
                int i = text.length();
                if (searchContext.getSelectedFormatFilter()
                        .isWildCardSearch()) {
                    // For wildcard searches the minimum length counts only the characters left
                    // after WildCardSettings.removeWildCards; e.g. if two characters remain and
                    // getMinChars is 3, the search is not started.
                    i = WildCardSettings.removeWildCards(text).length();
                }
                if (searchContext.getMinChars() > i) {
                    Logger.log(ExtNavPlugin.debugLogger, LogType.DEBUG, "Minimum number of characters in search value is not reached.");
                }
                else {
                    performSearch();
                }
            }
            else {
                // An empty value reaches this branch only when the filter allows empty searches,
                // so no minimum length check applies.
                performSearch();
            }
        }
    }

    /**
     * Order matters: displayVariant must be set before updateLayout reads it, and mainLayout and
     * the result, input and executor panels must exist before updateLayout adds them.
     */
    private void initialize(EtkProject project) {
        setLayout(new LayoutGridBag(true));
        setBackgroundColor(DefaultColors.TRANSPARENT);
        // The raw variant is stored first; the setDisplayVariant call at the end maps it to a
        // supported variant and rebuilds only if that mapping differs.
        displayVariant = AppContext.getInstance().getDisplayVariant();
        addEventListener(new GuiEventListener("onAppWindowResizeEvent") {
            public void fire(GuiEvent event) {
                setDisplayVariant(AppContext.getInstance().getDisplayVariant());
            }
        });
        createMainLayout();
        searchInputPanel = createSearchInput();
        searchExecutor = createSearchExecutor(project);
        createResultLayout();
        createNewSearchPanel();
        updateLayout();
        ThemeManager.getInstance().applyTheme(this);
        setDisplayVariant(AppContext.getInstance().getDisplayVariant());
    }

    private SerialNoSearchPanel createSearchExecutor(EtkProject project) {
        // The executor's callback refreshes the start button so its label and enabled state follow
        // the running search.
        return new SerialNoSearchPanel(project, searchContext, () -> refreshStartAction());
    }

    private void refreshStartAction() {
        // Routed through Session.invokeThreadSafe so the button refresh runs in the session's GUI
        // context, whatever thread the executor calls it from.
        Session.invokeThreadSafe(() -> searchInputPanel.refreshStartAction());
    }

    /**
     * Rebuilds mainLayout from scratch on every call: result row north, input and/or results
     * center, new-search button south.
     */
    private void updateLayout() {
        mainLayout.removeAllChildren();
        if (displayVariant.equals(DWDisplayVariant.DESKTOP)) {
            // Desktop
            setPaddingTop(40);
        }
        else {
            // Mobile
            setPaddingTop(0);
        }
        // In the search view the info/close row is shown only when no cancel action is flagged.
        if (searchActive || !hasCancelAction) {
            mainLayout.addChildBorderNorth(resultLayout);
        }
        GuiPanel searchLayout = new GuiPanel(new LayoutGridBag(false));
        searchLayout.setBackgroundColor(DefaultColors.TRANSPARENT);
        // The input panel is shown before a search, and during one only in non-compact layouts; in
        // compact layouts the south button replaces it.
        if (!searchActive) {
            searchLayout.addChildGridBag(searchInputPanel, 0, 1, 1, 1, 1, 0, "nw", "h", AppContext.getInstance().getLargePadding(), AppContext.getInstance().getDefaultPadding(), AppContext.getInstance().getLargePadding(), AppContext.getInstance().getDefaultPadding());
        }
        else if (!isCompactLayout()) {
            searchLayout.addChildGridBag(searchInputPanel, 0, 1, 1, 1, 1, 0, "nw", "h", AppContext.getInstance().getLargePadding(), AppContext.getInstance().getDefaultPadding(), AppContext.getInstance().getLargePadding(), AppContext.getInstance().getDefaultPadding());
        }

        if (searchActive) {
            searchLayout.addChildGridBag(searchExecutor, 0, 2, 1, 1, 1, 1, "nw", "b", 0, 0, 0, 0);
        }
        mainLayout.addChildBorderCenter(searchLayout);
        if (searchActive && isCompactLayout()) {
            mainLayout.addChildBorderSouth(newSearchPanel);
        }
    }

    private boolean isCompactLayout() {
        // Only MOBILE and SMALL_MOBILE are compact; DESKTOP and TABLET keep the input visible
        // above the results.
        return displayVariant.equals(DWDisplayVariant.MOBILE) || displayVariant.equals(DWDisplayVariant.SMALL_MOBILE);
    }

    private void createMainLayout() {
        mainLayout = new GuiPanel(new LayoutBorder());
        mainLayout.setStyles(ThemeStyle.PANEL_SEARCH);
        mainLayout.setBackgroundColor(DefaultColors.TRANSPARENT);

        // mainLayout is the only direct child of this panel and takes all space; updateLayout
        // changes its children, not this panel's.
        addChildGridBag(mainLayout, 0, 0, 1, 1, 1, 1, "c", "b", 0, 0, 0, 0);
    }

    private SearchInputPanel createSearchInput() {
        return new SearchInputPanel(searchContext, createStartAction());
    }

    /**
     * The start action behind the input panel's button and the Enter key.
     */
    private ActionItem createStartAction() {
        return new ActionItem("startSerNoSearch", new ActionItemCallback() {
            @Override
            public void execute(ActionSource target, GuiEvent event) {
                // Always runs performSearch, whatever label getText shows.
                performSearch();
            }

            @Override
            public String getText() {
                // The label follows the state: "start search" before a search, "cancel search"
                // while it runs and cannot load more, otherwise "new search".
                String text = TranslationHandler.translate("!!Suche starten");
                if (searchActive) {
                    if (searchExecutor.isSearchRunning() && !searchExecutor.canLoadMore()) {
                        text = TranslationHandler.translate("!!Suche abbrechen");
                    }
                    else {
                        text = TranslationHandler.translate("!!Neue Suche");
                    }
                }
                return text;
            }

            // SearchInputPanel.canStartSearch returns true whenever this is true, so while a
            // search runs the button stays enabled regardless of the input.
            public boolean isEnabled() {
                return searchExecutor.isSearchRunning();
            }
        });

    }

    /**
     * Switches to the result view and starts the executor; the view is rebuilt only after the
     * executor has the new search.
     */
    private void performSearch() {
        if (!searchActive) {
            searchActive = true;
        }
        // If the previous search is still running and has more to load, a child thread first
        // prepares the search, then polls every 20 ms until the executor reports it finished, then
        // prepares again and refreshes in the session context. Without a session nothing happens.
        if (searchExecutor.isSearchRunning() && searchExecutor.isMoreAvailable()) {
            // search is running and can load more: wait for the end
            Session session = Session.get();
            if (session != null) {
                session.startChildThread(thread -> {
                    Session.invokeThreadSafe(() -> {
                        prepareSearch();
                    });
                    while (!searchExecutor.isSearchFinished()) {
                        ThreadUtils.sleep(20);
                    }
                    Session.invokeThreadSafe(() -> {
                        prepareSearch();
                        refreshView(true);
                    });
                });
            }
        }
        else {
            prepareSearch();
            refreshView(true);
        }
    }

    /**
     * Central redraw. The flag lets setCancelAction redraw without firing a navigation event.
     */
    private void refreshView(boolean updateNavigation) {
        if (updateNavigation) {
            notifyNavigated();
        }
        // Compact mode in the input panel lays out combo, field and button in one row above the
        // results.
        searchInputPanel.setCompactMode(searchActive);
        updateLayout();
        updateInfoLabel();
        if (searchActive) {
            mainLayout.setStyles(ThemeStyle.PANEL_RESULT);
        }
        else {
            mainLayout.setStyles(ThemeStyle.PANEL_SEARCH);
        }
        ThemeManager.getInstance().applyTheme(mainLayout);

    }

    private void prepareSearch() {
        searchInputPanel.commitInput();
        searchExecutor.startSearch(searchInputPanel.getSearchText(true), searchContext.getSelectedFormatFilter());
    }

    /**
     * The given runnable is wrapped so the input is reset and the search view restored before it
     * runs.
     */
    public void setCancelAction(Runnable cancelAction, boolean hasCancelAction) {
        this.hasCancelAction = hasCancelAction;
        this.cancelAction = () -> {
            resetSearch();
            cancelAction.run();
        };
        // Redraw so the close button appears at once, without telling the navigation listener.
        refreshView(false);
    }

    /**
     * Leaves the result view and clears the input to format 0 with an empty value, then notifies
     * the listener.
     */
    private void resetSearch() {
        searchActive = false;
        searchInputPanel.reset();
        refreshView(true);
    }

    /**
     * Rebuilds the info row each time: the label in column 1 and, when a cancel action exists, the
     * close button in column 0 to its left.
     */
    private void updateInfoLabel() {
        resultLayout.removeAllChildren();
        GuiLabel infoLabel = new GuiLabel(infoText);
        infoLabel.setVerticalAlignment(AbstractVerticalAlignmentControl.VerticalAlignment.TOP);
        infoLabel.addStyles(ThemeStyle.INFO_LABEL);
        resultLayout.addChildGridBag(infoLabel, 1, 0, 1, 1, 0, 0, "w", "n", 0, 0, 0, 0);
        if (cancelAction != null) {
            ImageButtonCell closeImageButton = new ImageButtonCell(
                    new RImage(DefaultImages.CLOSE.getImage()),
                    "", cancelAction, null, true, null);
            resultLayout.addChildGridBag(closeImageButton, 0, 0, 1, 1, 0, 0, "w", "b", 0, 0, 0, 0);
        }

    }

    private void createResultLayout() {
        resultLayout = new GuiPanel(new LayoutGridBag(false));
        resultLayout.setBackgroundColor(DefaultColors.TRANSPARENT);
        resultLayout.setPaddingBottom(AppContext.getInstance().getDefaultPadding());
        resultLayout.setPaddingTop(AppContext.getInstance().getDefaultPadding());
        updateInfoLabel();
    }

    private void createNewSearchPanel() {
        newSearchPanel = new GuiPanel(new LayoutGridBag());
        RButton newSearchButton = new RButton(
                new ActionItem("newSearch", new ActionItemCallback() {
                    @Override
                    public void execute(ActionSource target, GuiEvent event) {
                        // With a cancel action the wrapped runnable resets the input and runs the
                        // external action; otherwise only the result view is left and the entered
                        // text stays.
                        if (hasCancelAction) {
                            cancelAction.run();
                        }
                        else {
                            searchActive = false;
                            refreshView(true);
                        }
                    }

                    @Override
                    public String getText() {
                        return TranslationHandler.translate("!!Neue Suche");
                    }

                }
                ));
        newSearchButton.setStyles(ThemeStyle.BUTTON_PRIMARY);
        newSearchPanel.setBackgroundColor(DefaultColors.BACKGROUND);
        newSearchPanel.addChildGridBag(newSearchButton, 0, 0, 1, 1, 1, 0, "c", "h", AppContext.getInstance().getLargePadding(), AppContext.getInstance().getLargePadding(), AppContext.getInstance().getLargePadding(), AppContext.getInstance().getLargePadding());
    }

    public void setNavigationListener(NavigationListener listener) {
        this.navigationListener = listener;
    }

    public EnumSet<DWDisplayVariant> getSupportedVariants() {
        // DWDisplayVariant.getBestMatch maps any reported variant onto one of these four.
        return EnumSet.of(DWDisplayVariant.DESKTOP, DWDisplayVariant.MOBILE, DWDisplayVariant.SMALL_MOBILE, DWDisplayVariant.TABLET);
    }

    public void setDisplayVariant(final DWDisplayVariant displayVariant) {
        DWDisplayVariant variant = DWDisplayVariant.getBestMatch(displayVariant, getSupportedVariants());
        // Equal variants cause no work, so repeated resize events redraw nothing.
        if (this.displayVariant != variant) {
            this.displayVariant = variant;
            refreshView(true);
            // The executor is updated after the redraw and only on a real change.
            searchExecutor.setDisplayVariant(this.displayVariant);
        }
    }

    /**
     * Takes effect at once because the info row is rebuilt here, not on the next refresh.
     */
    public void setInfoText(String infoText) {
        this.infoText = infoText;
        updateInfoLabel();
    }

    public void updateDisplayVariant() {
        setDisplayVariant(AppContext.getInstance().getDisplayVariant());
    }
}
