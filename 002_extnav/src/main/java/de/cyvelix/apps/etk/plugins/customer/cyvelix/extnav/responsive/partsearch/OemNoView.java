/*
 * Joins a PartNoView, which holds the input fields and the start button, with a ForeignNoView,
 * which runs and shows the search, inside a bordered root panel. An active flag switches between
 * the input state and the result state. startSearch sets the flag, and performSearch collects the
 * field list and values from PartNoView and hands them to ForeignNoView.startOrCancel. refresh
 * then notifies the NavigationListener and rebuilds the layout, the status bar and the panel
 * style. Window resizes, setActive and setOnNewSearch all go through that same refresh.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.partsearch;

import de.cyvelix.apps.etk.base.config.partlist.PartListConfig;
import de.cyvelix.apps.etk.base.extnav.ExtNavSearchValues;
import de.cyvelix.apps.etk.base.misc.images.DefaultImages;
import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.apps.etk.base.search.model.SearchValue;
import de.cyvelix.apps.etk.base.search.model.PartSearchModel;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.listener.NavigationListener;
import de.cyvelix.framework.modules.gui.app.AppContext;
import de.cyvelix.framework.modules.gui.app.DWDisplayVariant;
import de.cyvelix.framework.modules.gui.controls.AbstractVerticalAlignmentControl;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.event.Event;
import de.cyvelix.framework.modules.gui.event.EventListener;
import de.cyvelix.framework.modules.gui.layout.LayoutBorder;
import de.cyvelix.framework.modules.gui.layout.LayoutGridBag;
import de.cyvelix.framework.modules.gui.misc.color.BackgroundColor;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;
import de.cyvelix.framework.modules.gui.responsive.base.ActionContext;
import de.cyvelix.framework.modules.gui.responsive.base.ResponsiveIcon;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionHandler;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;
import de.cyvelix.framework.modules.gui.responsive.base.misc.DisplayVariantSupport;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ThemeManager;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ThemeStyle;
import de.cyvelix.framework.modules.gui.responsive.components.button.ResponsiveButton;
import de.cyvelix.framework.modules.gui.responsive.components.table.model.IconAction;
import de.cyvelix.framework.modules.gui.session.Session;
import de.cyvelix.util.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.EnumSet;

/**
 * View, welche externe Navigation für "OE-Nr" bereitstellt
 */
public class OemNoView extends GuiPanel implements DisplayVariantSupport {

    /**
     * Shared with both child views; it supplies the project, the configured search fields and the
     * async flag.
     */
    private PartSearchModel searchModel;
    private NavigationListener navigationListener;
    /**
     * Always holds a variant that getBestMatch has mapped into getSupportedVariants, except for
     * the raw value stored during init.
     */
    private DWDisplayVariant displayVariant;
    private boolean active;
    /**
     * Only set by setOnNewSearch together with newSearchAction, so whenever it is true
     * newSearchAction is non-null.
     */
    private boolean showCancel;
    /**
     * Wrapped by setOnNewSearch so that resetSearch runs before the caller's action.
     */
    private Runnable newSearchAction;
    private GuiPanel rootPanel;
    private GuiPanel resultPanel;
    private PartNoView partNoView;
    private ForeignNoView foreignNoView;
    private GuiPanel newSearchPanel;
    /**
     * Shown in the result panel's status label; updateResultPanel re-reads it each time it
     * rebuilds.
     */
    private String statusText = "";

    public OemNoView(PartSearchModel searchModel) {
        this.searchModel = searchModel;
        init(searchModel.getProject());
    }

    private void init(Project project) {
        setLayout(new LayoutGridBag(true));
        setBackgroundColor(BackgroundColor.PANEL);
        // Must be set before updateLayout below, which calls displayVariant.equals and would fail
        // on null.
        displayVariant = AppContext.getInstance().getDisplayVariant();
        addEventListener(new EventListener("onAppWindowResizeEvent") {
            public void fire(Event aEvent) {
                setDisplayVariant(AppContext.getInstance().getDisplayVariant());
            }
        });

        // The root, result and new-search panels and both views must exist before updateLayout,
        // because it only adds existing children. partNoView is built before foreignNoView, but
        // its start action reads foreignNoView only when getText or execute runs, so that order is
        // harmless.
        createRootPanel();
        partNoView = createPartNoView();
        foreignNoView = createForeignNoView();
        createResultPanel();
        createNewSearchPanel();
        updateLayout();

        ThemeManager.getInstance().applyTheme(this);
        // Refreshes only if the best supported match differs from the raw variant stored above.
        setDisplayVariant(AppContext.getInstance().getDisplayVariant());
    }

    protected void setPartNoView(PartNoView partNoView) {
        this.partNoView = partNoView;
    }

    protected void setForeignNoView(ForeignNoView foreignNoView) {
        this.foreignNoView = foreignNoView;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        // Only a real change triggers refresh(true), so setting the same value again neither
        // relayouts nor notifies the listener.
        if (this.active != active) {
            this.active = active;
            refresh(true);
        }
    }

    /**
     * Sucht direkt, wenn in der Session Suchwerte hinterlegt wurden.
     */
    public void searchFromSession() {
        Session session = Session.getCurrent();
        if (session != null) {
            // Session values that match no configured search field leave the view untouched,
            // because applySearch then starts nothing.
            applySearch(ExtNavSearchValues.fromSessionData(session.getExtNavData()));
        }
    }

    /**
     * Übernimmt die Suchwerte und sucht direkt, wenn mindestens ein Wert übernommen wurde.
     */
    public void applySearch(SearchValue[] values) {
        // A search is started only if at least one value matched a configured search field. It
        // starts as the start button does, so the results show.
        if (partNoView.applySearchValues(values)) {
            startSearch();
        }
    }

    private PartNoView createPartNoView() {
        return new PartNoView(searchModel, createStartAction());
    }

    private ForeignNoView createForeignNoView() {
        // ForeignNoView gets a callback so the start button can re-read its label and enabled
        // state when the search state changes.
        return new ForeignNoView(searchModel, () -> {refreshStartButton();});
    }

    protected void refreshStartButton() {
        // The button refresh is queued with Session.invokeInSession rather than run on the calling
        // thread.
        Session.invokeInSession(() -> {
            partNoView.refreshStartButton();
        });
    }

    /**
     * Builds the children of the root panel from active, showCancel and compactness. Inactive:
     * only the input view, filling the space. Active on a wide screen: inputs on top with no
     * vertical weight and results below them. Active on a compact screen: only the results, with
     * the new-search bar at the bottom.
     */
    private void updateLayout() {
        rootPanel.removeAllChildren();

        if (displayVariant.equals(DWDisplayVariant.DESKTOP)) {
            setPaddingTop(40);
        } else {
            setPaddingTop(0);
        }

        // The status bar is hidden only while inactive with cancel allowed; in every other case it
        // is shown at the top.
        if (active || !showCancel) {
            rootPanel.addChildNorth(resultPanel);
        }

        // A fresh center panel is built on each call, so the previous one and its placement are
        // dropped with removeAllChildren above.
        GuiPanel centerPanel = new GuiPanel(new LayoutGridBag(false));
        centerPanel.setBackgroundColor(BackgroundColor.PANEL);

        if (!active) {
            centerPanel.addChildGridBag(partNoView, 0, 1, 1, 1, 1, 1, "nw", "b", AppContext.getInstance().getPaddingLarge(),
                          AppContext.getInstance().getPadding(), AppContext.getInstance().getPaddingLarge(),
                          AppContext.getInstance().getPadding());
        } else if (!isCompact()) { // In der kompakten Variante wird die PartNo View nicht gebraucht
            centerPanel.addChildGridBag(partNoView, 0, 1, 1, 1, 1, 0, "nw", "b", AppContext.getInstance().getPaddingLarge(),
                          AppContext.getInstance().getPadding(), 0, AppContext.getInstance().getPadding());
        }
        if (active) {
            centerPanel.addChildGridBag(foreignNoView, 0, 2, 1, 1, 1, 1, "nw", "b", 0, 0, 0, 0);
        }
        rootPanel.addChildCenter(centerPanel);

        if (active && isCompact()) {
            rootPanel.addChildSouth(newSearchPanel);
        }
    }

    private boolean isCompact() {
        // Phones in portrait or landscape count as compact; DESKTOP and TABLET do not.
        return displayVariant.equals(DWDisplayVariant.MOBILE) || displayVariant.equals(DWDisplayVariant.MOBILE_LANDSCAPE);
    }

    private void createRootPanel() {
        rootPanel = new GuiPanel(new LayoutBorder());
        rootPanel.setStyles(ThemeStyle.PANEL_DEFAULT);
        rootPanel.setBackgroundColor(BackgroundColor.PANEL);
        addChildGridBag(rootPanel, 0, 0, 1, 1, 1, 1, "c", "b", 0, 0, 0, 0);
    }

    protected ActionItem createStartAction() {
        // The same action drives the start button in every state. Its label shows whether a click
        // starts a search, cancels the running one or starts a new one.
        return new ActionItem("startPartSearch",
                     new ActionHandler() {
                         @Override
                         public void execute(ActionContext aContext, Event aEvent) {
                             startSearch();
                         }

                         @Override
                         public String getText() {
                             // Inactive gives "Suche starten". Active gives "Suche abbrechen"
                             // while foreignNoView is searching, otherwise "Neue Suche".
                             String result = TranslationHandler.translate("!!Suche starten", new String[0]);
                             if (active) {
                                 if (foreignNoView.isSearching()) {
                                     result = TranslationHandler.translate("!!Suche abbrechen", new String[0]);
                                 } else {
                                     result = TranslationHandler.translate("!!Neue Suche", new String[0]);
                                 }
                             }
                             return result;
                         }
                     });
    }

    private void startSearch() {
        if (!active) {
            active = true;
        }
        // The synchronous branch below is taken when nothing is running or the model is not
        // asynchronous.
        if (foreignNoView.isSearching() && searchModel.isAsyncSearch()) {
            Session session = Session.getCurrent();
            // Without a current session the asynchronous branch does nothing: no search is started
            // and no refresh is made.
            if (session != null) {
                // The asynchronous path runs in a worker thread. The first performSearch is queued
                // into the session and stops the running search. The loop then polls every 20 ms
                // while foreignNoView.isSearching() is true. Only then are the search and the
                // refresh queued into the session again. The loop has no timeout, so it waits as
                // long as that search keeps running.
                session.startThread(thread -> {
                    Session.invokeInSession(() -> {
                        performSearch();
                    });
                    // Warten, bis die Suche in der ForeignNoView aufgebaut ist
                    while (foreignNoView.isSearching()) {
                        ThreadUtils.sleep(20);
                    }
                    Session.invokeInSession(() -> {
                        performSearch();
                        refresh(true);
                    });
                });
            }
        } else {
            // Runs the search directly and then switches the layout to the active state in the
            // same call.
            performSearch();
            refresh(true);
        }
    }

    private void refresh(boolean notify) {
        if (notify) {
            // The listener is told about the new active state before the layout changes.
            notifyNavigated();
        }
        // Fields are laid out in several columns while results are shown, and in one column on the
        // input screen.
        partNoView.setMultiColumn(active);
        updateLayout();
        updateResultPanel();
        if (active) {
            rootPanel.setStyles(ThemeStyle.PANEL_ACTIVE);
        } else {
            rootPanel.setStyles(ThemeStyle.PANEL_DEFAULT);
        }
        // Re-applied to the root panel so the PANEL_ACTIVE or PANEL_DEFAULT style just set takes
        // effect.
        ThemeManager.getInstance().applyTheme(rootPanel);
    }

    private void notifyNavigated() {
        if (navigationListener != null) {
            navigationListener.onNavigated(active);
        }
    }

    protected void performSearch() {
        // Viewer controls are refreshed first, so their current content is what fillPartList
        // reads.
        partNoView.refreshViewers();
        PartListConfig fieldList = new PartListConfig();
        ArrayList<String> searchValues = new ArrayList<>();
        partNoView.fillPartList(fieldList, searchValues);
        // Both collections are rebuilt by fillPartList; ForeignNoView decides from its own state
        // whether to start or to cancel.
        foreignNoView.startOrCancel(fieldList, searchValues);
    }

    public void setOnNewSearch(Runnable newSearchAction, boolean allowCancel) {
        this.showCancel = allowCancel;
        // The caller's runnable always runs after resetSearch, so the fields are already empty and
        // inactive when it runs.
        this.newSearchAction = () -> {
            resetSearch();
            newSearchAction.run();
        };
        // Refreshes without notifying the listener, since the active state is unchanged; the
        // rebuilt status bar now shows the back icon.
        refresh(false);
    }

    /**
     * Unlike the non-cancel branch of the new-search button, this also clears the entered values,
     * because partNoView.reset recreates the fields.
     */
    private void resetSearch() {
        if (foreignNoView.isSearching()) {
            foreignNoView.stopSearch();
        }
        active = false;
        partNoView.reset();
        refresh(true);
    }

    private void updateResultPanel() {
        // Rebuilt from scratch on each call, so setStatusText and refresh never leave a duplicate
        // label.
        resultPanel.removeAllChildren();

        GuiLabel status = new GuiLabel(statusText);
        status.setVerticalAlignment(AbstractVerticalAlignmentControl.VerticalAlignment.CENTER);
        status.addStyles(ThemeStyle.LABEL_STATUS);
        resultPanel.addChildGridBag(status, 1, 0, 1, 1, 0, 0, "w", "n", 0, 0, 0, 0);

        // The back icon appears in column 0, left of the status label, only after setOnNewSearch
        // has been called.
        if (newSearchAction != null) {
            IconAction newSearch = new IconAction(new ResponsiveIcon(DefaultImages.BACK.getImage()), "", newSearchAction, null, true, null);
            resultPanel.addChildGridBag(newSearch, 0, 0, 1, 1, 0, 0, "w", "b", 0, 0, 0, 0);
        }
    }

    private void createResultPanel() {
        resultPanel = new GuiPanel(new LayoutGridBag(false));
        resultPanel.setBackgroundColor(BackgroundColor.PANEL);
        resultPanel.setPaddingBottom(AppContext.getInstance().getPadding());
        resultPanel.setPaddingTop(AppContext.getInstance().getPadding());

        updateResultPanel();
    }

    private void createNewSearchPanel() {
        newSearchPanel = new GuiPanel(new LayoutGridBag());
        ResponsiveButton newSearchItem = new ResponsiveButton(new ActionItem("newSearch",
                                                                              new ActionHandler() {
                                                                                  @Override
                                                                                  public void execute(ActionContext aContext, Event aEvent) {
                                                                                      // With cancel allowed, the wrapped action resets the
                                                                                      // fields and calls the caller's handler. Otherwise
                                                                                      // the running search stops and the view goes
                                                                                      // inactive, but the entered values stay.
                                                                                      if (showCancel) {
                                                                                          newSearchAction.run();
                                                                                      } else {
                                                                                          if (foreignNoView.isSearching()) {
                                                                                              foreignNoView.stopSearch();
                                                                                          }
                                                                                          active = false;
                                                                                          refresh(true);
                                                                                      }
                                                                                  }

                                                                                  @Override
                                                                                  public String getText() {
                                                                                      return TranslationHandler.translate("!!Neue Suche", new String[0]);
                                                                                  }
                                                                              }));
        newSearchItem.setStyles(ThemeStyle.BUTTON_PRIMARY);
        newSearchPanel.setBackgroundColor(BackgroundColor.BUTTON_BAR);
        newSearchPanel.addChildGridBag(newSearchItem, 0, 0, 1, 1, 1, 0, "c", "h", AppContext.getInstance().getPaddingLarge(),
                         AppContext.getInstance().getPaddingLarge(), AppContext.getInstance().getPaddingLarge(),
                         AppContext.getInstance().getPaddingLarge());
    }

    /**
     * Setzt den Listener für den Status der Navigation (gestartet/noch nicht gestartet).
     */
    public void setNavigationListener(NavigationListener navigationListener) {
        this.navigationListener = navigationListener;
    }

    /**
     * Four variants; any other variant the app reports is mapped to the closest of these by
     * setDisplayVariant.
     */
    public EnumSet<DWDisplayVariant> getSupportedVariants() {
        return EnumSet.of(DWDisplayVariant.DESKTOP, DWDisplayVariant.MOBILE,
                          DWDisplayVariant.MOBILE_LANDSCAPE, DWDisplayVariant.TABLET);
    }

    /**
     * Nothing happens unless the mapped variant differs from the current one. Otherwise this view
     * refreshes and notifies first, and the result view gets the new variant afterwards.
     */
    public void setDisplayVariant(DWDisplayVariant displayVariant) {
        // Sicherstellen, dass die gesetzte Variante von uns auch unterstützt wird
        DWDisplayVariant variant = DWDisplayVariant.getBestMatch(displayVariant, getSupportedVariants());
        if (this.displayVariant != variant) {
            this.displayVariant = variant;
            refresh(true);
            foreignNoView.setDisplayVariant(this.displayVariant);
        }
    }

    /**
     * Only the status bar is rebuilt; the layout and the active state are untouched.
     */
    public void setStatusText(String text) {
        this.statusText = text;
        updateResultPanel();
    }

    public void updateDisplayVariant() {
        // Re-reads the current app variant, as the resize listener set up in init does.
        setDisplayVariant(AppContext.getInstance().getDisplayVariant());
    }
}
