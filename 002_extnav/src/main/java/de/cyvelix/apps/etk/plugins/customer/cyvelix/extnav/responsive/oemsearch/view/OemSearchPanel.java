/*
 * Switches one panel between a part-number search form and its result list for the OEM search. The
 * searchActive flag drives everything. startSearch sets it, fills a field list from
 * OemSearchActions and hands that list to OemSearchResultPanel. refreshView then rebuilds the
 * layout, header and theme and informs the NavigationListener. The display variant decides whether
 * the "new search" button sits in the action row or below the results. Modal use, set through
 * setCloseAction, hides the header on the form and makes "new search" close the panel.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.oemsearch.view;

import de.cyvelix.apps.etk.base.config.partlist.PartListFields;
import de.cyvelix.apps.etk.base.misc.icons.DefaultIcons;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.listener.NavigationListener;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.oemsearch.model.OemSearchController;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.oemsearch.model.OemSearchModel;
import de.cyvelix.framework.modules.gui.app.DWDisplayVariant;
import de.cyvelix.framework.modules.gui.app.ResponsiveAppConfig;
import de.cyvelix.framework.modules.gui.controls.AbstractVerticalAlignmentControl;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.event.Event;
import de.cyvelix.framework.modules.gui.event.EventListener;
import de.cyvelix.framework.modules.gui.layout.LayoutBorder;
import de.cyvelix.framework.modules.gui.layout.LayoutGridBag;
import de.cyvelix.framework.modules.gui.misc.color.ColorConstants;
import de.cyvelix.framework.modules.gui.misc.translation.Translator;
import de.cyvelix.framework.modules.gui.responsive.base.ActionSource;
import de.cyvelix.framework.modules.gui.responsive.base.ResponsiveIcon;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItemHandler;
import de.cyvelix.framework.modules.gui.responsive.base.misc.DisplayVariantAware;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ThemeManager;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ThemeStyle;
import de.cyvelix.framework.modules.gui.responsive.components.button.RButton;
import de.cyvelix.framework.modules.gui.responsive.components.table.model.ActionCell;
import de.cyvelix.framework.modules.gui.session.SessionUtils;

import java.util.ArrayList;
import java.util.EnumSet;

public class OemSearchPanel extends GuiPanel implements DisplayVariantAware {

    /**
     * Controller that owns the search model. Its search model must be an OemSearchModel, because
     * createActions and the results panel cast it to that type.
     */
    private OemSearchController model;
    private NavigationListener navigationListener;
    /**
     * Set before any layout is built, because updateMainLayout and isNewSearchButtonBelow compare
     * it directly and would fail on null.
     */
    private DWDisplayVariant displayVariant;

    /**
     * True while the result view is shown; false while the search form is shown.
     */
    private boolean searchActive;
    /**
     * Set only in setCloseAction, together with closeAction, so closeAction is non-null whenever
     * this flag is true.
     */
    private boolean modal;
    private String caption = "";
    /**
     * The caller's close action, wrapped with resetSearch. It is null until setCloseAction is
     * called, and the header's back cell appears only once it is set.
     */
    private Runnable closeAction;
    private GuiPanel mainPanel;
    private GuiPanel contentPanel;
    private OemSearchActions actions;
    private OemSearchResultPanel resultsPanel;
    private GuiPanel newSearchPanel;

    public OemSearchPanel(OemSearchController model) {
        this.model = model;
        initLayout();
    }

    public boolean getSearchActive() {
        return searchActive;
    }

    /**
     * Setzt den Zustand der Ergebnis-Ansicht.
     */
    public void setSearchActive(boolean searchActive) {
        // Only a real change rebuilds the view and notifies the listener, so setting the same
        // value twice does nothing.
        if (this.searchActive != searchActive) {
            this.searchActive = searchActive;
            refreshView(true);
        }
    }

    private void notifyNavigated() {
        if (navigationListener != null) {
            // The listener receives the current state: true after a search starts, false after a
            // return to the form.
            navigationListener.onNavigated(searchActive);
        }
    }

    private void initLayout() {
        setLayout(new LayoutGridBag(true));
        setBackgroundColor(ColorConstants.PANEL_BACKGROUND);
        // Stored unmapped before the children are built. The setDisplayVariant call at the end
        // replaces it with the best supported match and refreshes only if that match differs.
        displayVariant = ResponsiveAppConfig.getInstance().getDisplayVariant();
        addEventListener(new EventListener("onAppWindowResizeEvent") {
            public void fire(Event event) {
                OemSearchPanel.this.setDisplayVariant(ResponsiveAppConfig.getInstance().getDisplayVariant());
            }
        });
        // Creation order matters. actions and resultsPanel must exist before the content and
        // new-search panels, and all of them must exist before updateMainLayout places them.
        createMainPanel();
        actions = createActions();
        resultsPanel = createResultsPanel();
        createContentPanel();
        createNewSearchPanel();
        updateMainLayout();
        ThemeManager.getInstance().applyTheme(this);
        setDisplayVariant(ResponsiveAppConfig.getInstance().getDisplayVariant());
    }

    private OemSearchResultPanel createResultsPanel() {
        // The results panel calls this back when its search state changes, so the start button can
        // switch between start, cancel and new search.
        return new OemSearchResultPanel(model, () -> refreshStartButton());
    }

    /**
     * Aktualisiert den Start-Button im Kontext der Session.
     */
    private void refreshStartButton() {
        // The button is refreshed through SessionUtils.runInSession, since the results panel calls
        // this callback itself.
        SessionUtils.runInSession(() -> actions.refreshStartButton());
    }

    private void updateMainLayout() {
        // beim Refresh immer komplett neu aufbauen
        mainPanel.removeAllChildren();
        if (displayVariant.equals(DWDisplayVariant.LARGE)) {
            setPaddingTop(40);
        } else {
            setPaddingTop(0);
        }

        // The header shows in every case except the modal search form. For example, modal use
        // without an active search leaves the north slot empty.
        if (searchActive || !modal) {
            mainPanel.addChildBorderNorth(contentPanel);
        }
        // Bereich mit Eingabe- und Ergebnis-Elementen
        GuiPanel layoutPanel = new GuiPanel(new LayoutGridBag(false));
        layoutPanel.setBackgroundColor(ColorConstants.PANEL_BACKGROUND);
        // The form always shows the action row. In the result view the row stays on top only for
        // MEDIUM and LARGE, because the small variants get the button below the results instead.
        if (!searchActive) {
            layoutPanel.addChildGridBag(actions, 0, 1, 1, 1, 1.0, 0.0, "nw", "h",
                                        ResponsiveAppConfig.getInstance().getContentPadding(), ResponsiveAppConfig.getInstance().getDefaultPadding(),
                                        ResponsiveAppConfig.getInstance().getContentPadding(), ResponsiveAppConfig.getInstance().getDefaultPadding());

        } else {
            if (!isNewSearchButtonBelow()) {
                // "neue Suche"-Button wird in der Aktionsleiste angezeigt
                layoutPanel.addChildGridBag(actions, 0, 1, 1, 1, 1.0, 0.0, "nw", "h",
                                            ResponsiveAppConfig.getInstance().getContentPadding(), ResponsiveAppConfig.getInstance().getDefaultPadding(),
                                            ResponsiveAppConfig.getInstance().getContentPadding(), ResponsiveAppConfig.getInstance().getDefaultPadding());
            }
        }
        // Results take row 2 with full weight in both directions, so they fill the remaining
        // height under the action row.
        if (searchActive) {
            layoutPanel.addChildGridBag(resultsPanel, 0, 2, 1, 1, 1.0, 1.0, "nw", "b",
                                        0, 0, 0, 0);
        }
        mainPanel.addChildBorderCenter(layoutPanel);

        // Example: SMALL while searching gives the header in the north, the results in the center
        // and the new-search bar in the south, with no action row.
        if (searchActive) {
            if (isNewSearchButtonBelow()) {
                // "neue Suche"-Button wird unter den Ergebnissen angezeigt
                mainPanel.addChildBorderSouth(newSearchPanel);
            }
        }
    }

    /**
     * Liefert true, wenn "neue Suche"-Button unter mainPanel angezeigt wird.
     */
    private boolean isNewSearchButtonBelow() {
        return displayVariant.equals(DWDisplayVariant.EXTRA_SMALL) || displayVariant.equals(DWDisplayVariant.SMALL);
    }

    private void createMainPanel() {
        mainPanel = new GuiPanel(new LayoutBorder());
        mainPanel.setThemeStyles(ThemeStyle.SEARCH_FORM_BACKGROUND);
        mainPanel.setBackgroundColor(ColorConstants.PANEL_BACKGROUND);
        addChildGridBag(mainPanel, 0, 0, 1, 1, 1.0, 1.0, "c", "b", 0, 0, 0, 0);
    }

    private OemSearchActions createActions() {
        return new OemSearchActions((OemSearchModel)model.getSearchModel(), createSearchAction());
    }

    private ActionItem createSearchAction() {
        return new ActionItem("startSerNoSearch", new ActionItemHandler() {
            @Override
            public void onAction(ActionSource context, Event event) {
                // Button "Suche starten" in Suchmaske
                startSearch();

            }

            @Override
            public String getText() {
                // Button "Suche starten" in Suchmaske, Ergebnis-Maske oder toolbar
                String text = Translator.translate("!!Suche starten");
                // The label depends on the view. The form gives "Suche starten". The result view
                // gives "Suche abbrechen" while the results panel is still searching and "Neue
                // Suche" once it is done.
                if (searchActive) {
                    // in der Ergebnis-Maske wird "Neue Suche" oder "Suche abbrechen" angezeigt
                    if (resultsPanel.isSearching()) {
                        // Suche läuft
                        text = Translator.translate("!!Suche abbrechen");
                    } else {
                        // Suchergebnis wird angezeigt
                        text = Translator.translate("!!Neue Suche");
                    }
                }
                return text;
            }

            public boolean isEnabled() {
                return resultsPanel.isSearching();
            }

        });
    }

    private void startSearch() {
        // Starting from the form switches to the result view. Starting again from the result view
        // keeps that view and runs a new search.
        if (!searchActive) {
            searchActive = true;
        }
        // The search is started before refreshView, which then notifies the listener with
        // searchActive set to true.
        runSearch();
        refreshView(true);
    }

    /**
     * Aktualisiert die Sichten im Panel nach Änderungen.
     *
     * @param navigated folgt eine navigation?
     */
    private void refreshView(boolean navigated) {
        if (navigated) {
            // The listener is told before the layout changes, and only when navigated is true;
            // setCloseAction passes false.
            notifyNavigated();
        }
        // The action row switches to multi-column mode in the result view and back to a single
        // column on the form.
        actions.setMultiColumn(searchActive);
        // aktualisiert die Anzeige von Ergebnis- und Suchmaske
        updateMainLayout();
        updateContentPanel();
        if (searchActive) {
            // The background style follows the state. The theme is applied again because
            // updateMainLayout and updateContentPanel have just recreated children.
            mainPanel.setThemeStyles(ThemeStyle.SEARCH_RESULT_BACKGROUND);
        } else {
            mainPanel.setThemeStyles(ThemeStyle.SEARCH_FORM_BACKGROUND);
        }
        ThemeManager.getInstance().applyTheme(this.mainPanel);
    }

    private void runSearch() {
        // Viewer values are refreshed first so fillPartList reads the current inputs. A fresh
        // field list and a fresh value list are built for every search.
        actions.refreshViewers();
        PartListFields partList = new PartListFields();
        ArrayList<String> searchValues = new ArrayList<>();
        actions.fillPartList(partList, searchValues);
        resultsPanel.search(partList, searchValues);
    }

    public void setCloseAction(Runnable closeAction, boolean modal) {
        this.modal = modal;
        // Closing first resets to the form, which notifies the listener with false, and then runs
        // the caller's action.
        this.closeAction = () -> {
            resetSearch();
            closeAction.run();
        };
        // Rebuilds the view without a navigation notice, only to show the back cell and apply the
        // modal header rule.
        refreshView(false);
    }

    private void resetSearch() {
        searchActive = false; // Klick auf Abbrechen
        refreshView(true);
    }

    /**
     * Setzt den Text der Kopfzeile.
     *
     * @param caption
     */
    public void setCaption(String caption) {
        this.caption = caption;
        // Only the header is rebuilt; the layout and the results stay as they are.
        updateContentPanel();
    }

    private void updateContentPanel() {
        contentPanel.removeAllChildren();
        GuiLabel label = new GuiLabel(caption);
        label.setVerticalAlignment(AbstractVerticalAlignmentControl.VerticalAlignment.CENTER);
        label.addThemeStyles(ThemeStyle.CAPTION_LABEL);
        contentPanel.addChildGridBag(label, 1, 0, 1, 1, 0, 0, "w", "n", 0, 0, 0, 0);

        // The back cell appears once a close action exists, in modal use too, unlike the catalog
        // panel. The caption keeps column 1.
        if (closeAction != null) {
            // Aktionstabelle
            ActionCell tableModel = new ActionCell(new ResponsiveIcon(DefaultIcons.BACK.getImage()), "",
                                                   closeAction, null, true,
                                                   null);
            contentPanel.addChildGridBag(tableModel, 0, 0, 1, 1, 0, 0, "w", "b", 0, 0, 0, 0);
        }
    }

    private void createContentPanel() {
        contentPanel = new GuiPanel(new LayoutGridBag(false));
        contentPanel.setBackgroundColor(ColorConstants.PANEL_BACKGROUND);
        contentPanel.setPaddingBottom(ResponsiveAppConfig.getInstance().getDefaultPadding());
        contentPanel.setPaddingTop(ResponsiveAppConfig.getInstance().getDefaultPadding());
        updateContentPanel();
    }

    private void createNewSearchPanel() {
        newSearchPanel = new GuiPanel(new LayoutGridBag());
        final RButton newSearchButton = new RButton(new ActionItem("newSearch", new ActionItemHandler() {
            @Override
            public void onAction(ActionSource context, Event event) {
                // A modal panel closes, which also resets it to the form. A non-modal panel
                // returns to the form and stays open. closeAction is not null here, because modal
                // is only set together with it.
                if (modal) {
                    closeAction.run();
                } else {
                    searchActive = false; // neuer Suchlauf
                    refreshView(true);
                }
            }

            @Override
            public String getText() {
                return Translator.translate("!!Neue Suche");
            }
        }));
        newSearchButton.setThemeStyles(ThemeStyle.PRIMARY_BUTTON);
        newSearchPanel.setBackgroundColor(ColorConstants.BUTTON_BAR_BACKGROUND);
        newSearchPanel.addChildGridBag(newSearchButton, 0, 0, 1, 1, 1.0, 0.0, "c", "h",
                                       ResponsiveAppConfig.getInstance().getContentPadding(), ResponsiveAppConfig.getInstance().getContentPadding(),
                                       ResponsiveAppConfig.getInstance().getContentPadding(), ResponsiveAppConfig.getInstance().getContentPadding());

    }


    public void setNavigationListener(NavigationListener navigationListener) {
        this.navigationListener = navigationListener;
    }

    @Override
    public EnumSet<DWDisplayVariant> getSupportedDisplayVariants() {
        return EnumSet.of(DWDisplayVariant.LARGE, DWDisplayVariant.EXTRA_SMALL, DWDisplayVariant.SMALL, DWDisplayVariant.MEDIUM);
    }

    @Override
    public void setDisplayVariant(DWDisplayVariant variant) {
        // The requested variant is mapped to the closest supported one, and work is done only on a
        // change. Then the view is rebuilt, the listener is notified with the current state, and
        // the results panel is given the new variant.
        DWDisplayVariant newVariant = DWDisplayVariant.getBestMatch(variant, getSupportedDisplayVariants());
        if (displayVariant != newVariant) {
            displayVariant = newVariant;
            refreshView(true);
            resultsPanel.setDisplayVariant(displayVariant);
        }
    }

    /**
     * Aktualisiert die Darstellung für die aktuelle Anzeigevariante.
     */
    public void refresh() {
        // Reads the app's current variant again and rebuilds only when its best match differs from
        // the stored one.
        setDisplayVariant(ResponsiveAppConfig.getInstance().getDisplayVariant());
    }
}
