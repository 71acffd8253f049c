/*
 * Hosts the foreign-number search: an input form, a result list and a status row with an optional
 * back button, switched between a search state and a result state by the navigated flag. Every
 * change goes through refresh, which may notify the NavigationListener, sets the form to
 * multi-column in the result state, rebuilds the layout from navigated, standalone and the display
 * variant, redraws the status row and swaps the background style. The form's start action calls
 * startSearch, which enters the result state and hands the form's criteria to the result list. The
 * list reports its state changes back so the form's start button is redrawn inside the session.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.foreignnosearch.view;

import de.cyvelix.apps.etk.base.config.partlist.PartListConfig;
import de.cyvelix.apps.etk.base.extnav.callback.ExtNavCallback;
import de.cyvelix.apps.etk.base.misc.images.DefaultImages;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.foreignnosearch.model.ForeignNoSearchDataModel;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.foreignnosearch.model.ForeignNoSearchModel;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.listener.NavigationListener;
import de.cyvelix.framework.modules.gui.app.DWDisplayVariant;
import de.cyvelix.framework.modules.gui.app.GuiApplication;
import de.cyvelix.framework.modules.gui.controls.AbstractVerticalAlignmentControl;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.event.GuiEvent;
import de.cyvelix.framework.modules.gui.event.GuiEventListener;
import de.cyvelix.framework.modules.gui.layout.LayoutBorder;
import de.cyvelix.framework.modules.gui.layout.LayoutGridBag;
import de.cyvelix.framework.modules.gui.misc.color.GuiColors;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;
import de.cyvelix.framework.modules.gui.responsive.base.ResponsiveComponent;
import de.cyvelix.framework.modules.gui.responsive.base.ResponsiveIcon;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItemHandler;
import de.cyvelix.framework.modules.gui.responsive.base.misc.DisplayVariantAware;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ThemeManager;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ThemeStyle;
import de.cyvelix.framework.modules.gui.responsive.components.button.ResponsiveButton;
import de.cyvelix.framework.modules.gui.responsive.components.table.model.TableActionButton;
import de.cyvelix.framework.modules.gui.session.SessionHelper;

import java.util.ArrayList;
import java.util.EnumSet;

/**
 * Such-View zur Suche von verbauten Teilen anhand einer Fremd-Sachnummer
 */
public class ForeignNoSearchPanel extends GuiPanel implements DisplayVariantAware {

    private ForeignNoSearchModel searchModel;
    private NavigationListener navListener;
    private DWDisplayVariant displayVariant;
    /**
     * True while results are shown and the search form is hidden or reduced; changed by
     * startSearch, setNavigated, the back action and the new-search button.
     */
    private boolean navigated;
    /**
     * When true, the status row is shown only in the result state, and the new-search button runs
     * onBack instead of just leaving the result state.
     */
    private boolean standalone;
    /**
     * Null until setBackAction is called; the back button and the standalone new-search path rely
     * on it.
     */
    private Runnable onBack;

    private GuiPanel rootLayout;
    private GuiPanel resultsPanel;
    private ForeignNoSearchTableModel searchPanel;
    private ForeignNoSearchList resultsList;
    private GuiPanel newSearchPanel;

    /**
     * Text of the status label; empty until setStatusText is called.
     */
    private String statusText = "";

    private ExtNavCallback callback;

    /**
     * Initialisiert das View
     */
    public ForeignNoSearchPanel(ForeignNoSearchModel foreignNoSearchModel, ExtNavCallback callback) {
        searchModel = foreignNoSearchModel;
        this.callback = callback;
        initComponents();
    }

    /**
     * Liefert, ob der Such-Dialog verborgen ist (aufgrund einer direkt vorausgehenden Suche)
     */
    public boolean isNavigated() {
        return navigated;
    }

    /**
     * Setzt, ob der Such-Dialog verborgen ist (aufgrund einer direkt vorausgehenden Suche)
     * Triggert bei Änderung den Navigations-Listener
     */
    public void setNavigated(boolean navigated) {
        // Only a real change relayouts and notifies the listener; setting the same value does
        // nothing.
        if (this.navigated != navigated) {
            this.navigated = navigated;
            refresh(true);
        }
    }

    private void fireNavigated() {
        if (navListener != null) {
            navListener.onNavigated(navigated);
        }
    }

    private void initComponents() {
        setLayout(new LayoutGridBag(true));
        setBackgroundColor(GuiColors.TRANSPARENT);
        // The raw variant is stored first because layoutPanels reads it before setDisplayVariant
        // maps it to a supported one.
        displayVariant = GuiApplication.getInstance().getDisplayVariant();
        addEventListener(new GuiEventListener("onAppWindowResizeEvent") {
            public void fire(GuiEvent event) {
                ForeignNoSearchPanel.this.setDisplayVariant(GuiApplication.getInstance().getDisplayVariant());
            }
        });
        // The root layout must exist before layoutPanels, and resultsPanel before its first
        // updateStatus; the search action refers to resultsList only when invoked, so the form can
        // be created before the list.
        initRootLayout();

        searchPanel = createSearchPanel();

        resultsList = createResultsList();
        initResultsPanel();
        initNewSearchPanel();
        layoutPanels();
        ThemeManager.getInstance().applyTheme(this);

        // Goes through getBestMatch; refresh and forwarding to the list happen only if the matched
        // variant differs from the raw one stored above.
        setDisplayVariant(GuiApplication.getInstance().getDisplayVariant());
    }

    private ForeignNoSearchList createResultsList() {
        // The list calls back when its search state changes, so the start button text can follow
        // it.
        return new ForeignNoSearchList(searchModel, () -> refreshStartButton(), callback);
    }

    private void refreshStartButton() {
        SessionHelper.invokeInSession(() -> searchPanel.refreshStartButton());
    }

    private void layoutPanels() {
        // The layout is rebuilt from scratch each time, so every branch below re-adds what it
        // needs.
        rootLayout.removeAllChildren();
        if (displayVariant.equals(DWDisplayVariant.DESKTOP)) {
            // Desktop gets 40 of top padding; all other variants get none.
            setPaddingTop(40);
        } else {
            setPaddingTop(0);
        }

        // The status row appears in the result state, and in non-standalone mode in the search
        // state too.
        if (this.navigated || !standalone) {
            rootLayout.addNorth(resultsPanel);
        }

        GuiPanel resultRootPanel = new GuiPanel(new LayoutGridBag(false));
        resultRootPanel.setBackgroundColor(GuiColors.TRANSPARENT);
        // The form stays in row 1 except in the result state on a compact display; e.g. MOBILE
        // with navigated set shows the list and no form.
        if (this.navigated) {
            if (!isCompact()) {
                resultRootPanel.addChild(searchPanel, 0, 1, 1, 1, 1, 0, "nw", "h",
                                         GuiApplication.getInstance().getVerticalGap(), GuiApplication.getInstance().getHorizontalGap(),
                                         GuiApplication.getInstance().getVerticalGap(), GuiApplication.getInstance().getHorizontalGap());
            }
        } else {
            resultRootPanel.addChild(searchPanel, 0, 1, 1, 1, 1, 0, "nw", "h",
                                     GuiApplication.getInstance().getVerticalGap(), GuiApplication.getInstance().getHorizontalGap(),
                                     GuiApplication.getInstance().getVerticalGap(), GuiApplication.getInstance().getHorizontalGap());
        }

        if (this.navigated) {
            // The list sits in row 2 with vertical weight 1 and fills both directions, taking the
            // remaining height.
            resultRootPanel.addChild(resultsList, 0, 2, 1, 1, 1, 1, "nw", "b", 0, 0, 0, 0);
        }
        rootLayout.addCenter(resultRootPanel);

        // On compact displays in the result state the hidden form is replaced by a new-search
        // button at the bottom.
        if (this.navigated && isCompact()) {
            rootLayout.addSouth(newSearchPanel);
        }
    }

    private boolean isCompact() {
        // TABLET and DESKTOP count as wide; only the two mobile variants are compact.
        return displayVariant.equals(DWDisplayVariant.MOBILE) || displayVariant.equals(DWDisplayVariant.MOBILE_SMALL);
    }

    private void initRootLayout() {
        rootLayout = new GuiPanel(new LayoutBorder());
        rootLayout.setStyles(new ThemeStyle[]{ThemeStyle.SEARCH_BACKGROUND});
        rootLayout.setBackgroundColor(GuiColors.TRANSPARENT);
        addChild(rootLayout, 0, 0, 1, 1, 1, 1, "c", "b", 0, 0, 0, 0);
    }

    private ForeignNoSearchTableModel createSearchPanel() {
        return new ForeignNoSearchTableModel((ForeignNoSearchDataModel)searchModel.getDataModel(), createSearchAction());
    }

    private ActionItem createSearchAction() {
        return new ActionItem("startSerNoSearch", new ActionItemHandler() {
            @Override
            public void actionPerformed(ResponsiveComponent uiEvent, GuiEvent event) {
                startSearch();
            }

            public boolean isEnabled() {
                return resultsList.isSearching();
            }

            @Override
            public String getText() {
                // Text by state: not navigated gives start search; navigated while searching gives
                // cancel; navigated and idle gives new search.
                String searchName = TranslationHandler.translate("!!Suche starten", new String[0]);
                if (navigated) {
                    if (resultsList.isSearching()) {
                        searchName = TranslationHandler.translate("!!Suche abbrechen", new String[0]);
                    } else {
                        searchName = TranslationHandler.translate("!!Neue Suche", new String[0]);
                    }
                }
                return searchName;
            }
        });
    }

    /**
     * startet Suche
     */
    private void startSearch() {
        // navigated is set before the search and the refresh so the relayout shows the list;
        // refresh(true) notifies the listener even when already navigated.
        if (!navigated) {
            navigated = true;
        }
        performSearch();
        refresh(true);
    }

    private void refresh(boolean fireEvent) {
        if (fireEvent) {
            fireNavigated();
        }
        // The form goes multi-column in the result state and back to a single column otherwise.
        searchPanel.setMultiColumn(navigated);
        layoutPanels();
        updateStatus();
        if (this.navigated) {
            rootLayout.setStyles(new ThemeStyle[]{ThemeStyle.RESULT_BACKGROUND});
        } else {
            rootLayout.setStyles(new ThemeStyle[]{ThemeStyle.SEARCH_BACKGROUND});
        }
        ThemeManager.getInstance().applyTheme(rootLayout);
    }

    private void performSearch() {
        // Viewers are refreshed before reading so fillPartList sees the current input; a fresh
        // config and value list are filled on each call.
        searchPanel.refreshViewers();
        PartListConfig partList = new PartListConfig();
        ArrayList<String> searchValues = new ArrayList<>();
        searchPanel.fillPartList(partList, searchValues);
        resultsList.startOrCancel(partList, searchValues);
    }

    /**
     * Setzt den Eigenständig-Modus und die Aktion für den Zurück-Button
     *
     * @param aStandalone true = "Neue Suche" führt die Zurück-Aktion aus
     */
    public void setBackAction(Runnable aOnBack, boolean aStandalone) {
        standalone = aStandalone;
        // The wrapper leaves the result state and notifies the listener before the caller's action
        // runs.
        onBack = () -> {
            resetNavigated();
            aOnBack.run();
        };
        // Redraws so the back button appears, without notifying the listener.
        refresh(false);
    }

    private void resetNavigated() {
        navigated = false;
        refresh(true);
    }

    private void updateStatus() {
        // The row is rebuilt each time: the label goes in column 1, and the back button in column
        // 0 only once onBack is set.
        resultsPanel.removeAllChildren();
        GuiLabel label = new GuiLabel(statusText);
        label.setVerticalAlignment(AbstractVerticalAlignmentControl.VerticalAlignment.MIDDLE);
        label.addStyles(new ThemeStyle[]{ThemeStyle.STATUS_LABEL});
        resultsPanel.addChild(label, 1, 0, 1, 1, 0, 0, "w", "n", 0, 0, 0, 0);

        if (onBack != null) {
            final TableActionButton action = new TableActionButton(new ResponsiveIcon(DefaultImages.BACK.getImage()),
                                                                   "",
                                                                   onBack,
                                                                   null,
                                                                   true,
                                                                   null);
            resultsPanel.addChild(action, 0, 0, 1, 1, 0, 0, "w", "b", 0, 0, 0, 0);
        }
    }

    private void initResultsPanel() {
        resultsPanel = new GuiPanel(new LayoutGridBag(false));
        resultsPanel.setBackgroundColor(GuiColors.TRANSPARENT);
        resultsPanel.setPaddingBottom(GuiApplication.getInstance().getHorizontalGap());
        resultsPanel.setPaddingTop(GuiApplication.getInstance().getHorizontalGap());
        updateStatus();
    }

    private void initNewSearchPanel() {
        newSearchPanel = new GuiPanel(new LayoutGridBag());
        ResponsiveButton button = new ResponsiveButton(new ActionItem("newSearch", new ActionItemHandler() {
            @Override
            public String getText() {
                return TranslationHandler.translate("!!Neue Suche", new String[0]);
            }

            @Override
            public void actionPerformed(ResponsiveComponent uiEvent, GuiEvent event) {
                if (standalone) {
                    // In standalone mode onBack also resets navigated, through the wrapper built
                    // in setBackAction.
                    onBack.run();
                } else {
                    navigated = false;
                    refresh(true);
                }
            }

        }));
        button.setStyles(new ThemeStyle[]{ThemeStyle.PRIMARY_BUTTON});
        newSearchPanel.setBackgroundColor(GuiColors.PANEL_BACKGROUND);
        newSearchPanel.addChild(button, 0, 0, 1, 1, 1, 0, "c", "h", GuiApplication.getInstance().getVerticalGap(),
                                GuiApplication.getInstance().getVerticalGap(), GuiApplication.getInstance().getVerticalGap(),
                                GuiApplication.getInstance().getVerticalGap());
    }

    /**
     * Setzt den Program-Navigation-Listener
     */
    public void setNavListener(NavigationListener navListener) {
        this.navListener = navListener;
    }

    public EnumSet<DWDisplayVariant> getSupportedVariants() {
        return EnumSet.of(DWDisplayVariant.DESKTOP, DWDisplayVariant.MOBILE, DWDisplayVariant.MOBILE_SMALL, DWDisplayVariant.TABLET);
    }

    public void setDisplayVariant(DWDisplayVariant aDisplayVariant) {
        // The incoming variant is mapped to the closest of the four supported ones.
        final DWDisplayVariant newDisplayVariant = DWDisplayVariant.getBestMatch(aDisplayVariant, getSupportedVariants());
        if (displayVariant != newDisplayVariant) {
            displayVariant = newDisplayVariant;
            // The layout is refreshed before the list learns the new variant.
            refresh(true);
            resultsList.setDisplayVariant(displayVariant);
        }
    }

    /**
     * Setzt den Status-Text für die Status-Zeile
     */
    public void setStatusText(String aStatusText) {
        statusText = aStatusText;
        // Only the status row is rebuilt; the rest of the layout is left as it is.
        updateStatus();
    }

    public void onWindowResize() {
        setDisplayVariant(GuiApplication.getInstance().getDisplayVariant());
    }
}
