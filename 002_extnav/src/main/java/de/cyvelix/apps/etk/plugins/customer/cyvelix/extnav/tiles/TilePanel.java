/*
 * Lays out one page view with a tile list of actions beside it, or the tile list alone when no
 * view is set. Both sit in a content panel that is placed either in a scroll pane or directly in
 * the center. ExtNavTiles drives this panel: setView and clearView change the view, setActions
 * fills the list, and updateContainer picks the placement. Every content change rebuilds the
 * content panel and recalculates the list height, as do window resize events.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.tiles;

import de.cyvelix.framework.modules.gui.app.GuiApplication;
import de.cyvelix.framework.modules.gui.controls.GuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.controls.GuiScrollPane;
import de.cyvelix.framework.modules.gui.controls.misc.GuiDimension;
import de.cyvelix.framework.modules.gui.event.GuiEvent;
import de.cyvelix.framework.modules.gui.event.GuiEventListener;
import de.cyvelix.framework.modules.gui.layout.GuiBorderLayout;
import de.cyvelix.framework.modules.gui.layout.GuiGridBagLayout;
import de.cyvelix.framework.modules.gui.layout.constraints.GuiBorderConstraints;
import de.cyvelix.framework.modules.gui.misc.style.GuiStyle;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ThemeClass;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ThemeManager;
import de.cyvelix.framework.modules.gui.responsive.components.tiles.list.TileList;
import de.cyvelix.framework.utils.FrameworkUtils;

import java.util.List;

public class TilePanel extends GuiPanel {

    private GuiControl currentView = null; // View centered in the content panel
    /**
     * The single list instance; setActions re-adds it to actionPanel whenever there are items.
     */
    private TileList tileList;
    private GuiPanel actionPanel;
    /**
     * Wraps contentPanel while scrolling is wanted; it starts as the center child.
     */
    private GuiScrollPane tileContainer;
    private GuiPanel contentPanel;
    /**
     * Created hidden at 60 high and added above the content only while it is displayed.
     */
    private GuiPanel placeholderPanel;

    public TilePanel() {
        setLayout(new GuiBorderLayout());
        setConstraints(new GuiBorderConstraints("center"));

        // The content panel stays empty until the first clearView or setView triggers
        // rebuildContent.
        createPlaceholder();
        createContentPanel();
        createActionPanel();

        addEventListener(new GuiEventListener("onAppWindowResizeEvent") {
            public void onEvent(GuiEvent event) {
                updateListHeight();
            }
        });
    }

    /**
     * Without a view the height is fixed at 400. With a view it is the screen height minus the
     * view height minus 78, or minus 150 in compact layout. Example: a screen of 1000 and a view
     * of 300 give 622, or 550 in compact layout.
     */
    private void updateListHeight() {
        if (currentView == null) {
            tileList.setPreferredHeight(400);
        } else {
            GuiDimension screenSize = FrameworkUtils.getScreenSize();
            int currentViewHeight = currentView.getPreferredHeight();
            if (!GuiApplication.getInstance().isCompactLayout()) {
                tileList.setPreferredHeight(screenSize.getHeight() - currentViewHeight - 78);
            } else {
                tileList.setPreferredHeight(screenSize.getHeight() - currentViewHeight - 150);
            }
        }
    }

    private void createActionPanel() {
        actionPanel = new GuiPanel(new GuiGridBagLayout(true));
        actionPanel.setStyle(GuiStyle.PLAIN);
        tileList = new TileList();
        tileList.setTitleVisible(false);
        tileList.setBorderVisible(false);
        tileList.setThemeClass(ThemeClass.TILE_LIST);
        tileList.getItemTemplate().setThemeClasses(new ThemeClass[] { ThemeClass.TILE_LIST_ITEM });
        // Fills the horizontal space in the single grid cell; setActions re-adds the list with the
        // same constraints.
        actionPanel.addGridBag(tileList, 0, 0, 1, 1, 1.0, 0.0, "c", "h", 0, 0, 0, 0);
        ThemeManager.getInstance().applyTheme(tileList);
    }

    private void createContentPanel() {
        tileContainer = new GuiScrollPane(false, true);
        addCenter(tileContainer);
        tileContainer.setThemeClasses(new ThemeClass[] { ThemeClass.SCROLL_CONTAINER });
        // Tile container panel
        contentPanel = new GuiPanel(new GuiBorderLayout());
        contentPanel.addThemeClasses(new ThemeClass[] { ThemeClass.CONTENT_PANEL });
        // Add container panel
        tileContainer.addChild(contentPanel);
        ThemeManager.getInstance().applyTheme(tileContainer);
    }

    private void createPlaceholder() {
        placeholderPanel = new GuiPanel(new GuiGridBagLayout(true));
        placeholderPanel.setStyle(GuiStyle.PLAIN);
        placeholderPanel.setPreferredHeight(60);
        placeholderPanel.setVisible(false);
        ThemeManager.getInstance().applyTheme(placeholderPanel);
    }

    /**
     * The view is removed from its parent before it is forgotten, so the rebuild shows the action
     * list alone.
     */
    public void clearView() {
        if (currentView != null) {
            currentView.removeFromParent();
        }
        currentView = null;
        rebuildContent();
    }

    /**
     * With null or no actions the list is left out and the minimum height drops to 0. The theme is
     * reapplied after the children change.
     */
    public void setActions(List<ActionItem> actions) {
        actionPanel.removeAllChildren();
        if ((actions != null) && !actions.isEmpty()) {
            tileList.setActionItems(actions);
            actionPanel.addGridBag(tileList, 0, 0, 1, 1, 1.0, 0.0, "c", "h", 0, 0, 0, 0);
        } else {
            actionPanel.setMinimumHeight(0);
        }
        ThemeManager.getInstance().applyTheme(actionPanel);
    }

    /**
     * rebuildContent empties contentPanel first, so any earlier view is dropped from it.
     */
    public void setView(GuiControl panel) {
        currentView = panel;
        rebuildContent();
    }

    /**
     * Swaps only when the current placement differs from the requested one. removeAllChildren
     * takes away whichever holder is centered, and contentPanel is then detached from its parent
     * before being placed again.
     */
    public void updateContainer(boolean useTileContainer) {
        if (needsContainerSwap(useTileContainer)) {
            removeAllChildren();
            contentPanel.removeFromParent();
            if (useTileContainer) {
                tileContainer.addChild(contentPanel); // Swap content into the container
                addCenter(tileContainer);
            } else {
                addCenter(contentPanel);
            }
        }
    }

    private boolean needsContainerSwap(boolean useTileContainer) {
        // Example: a request for the container while tileContainer is already a child of this
        // panel needs no swap.
        return !((useTileContainer && (tileContainer.getParentControl() == this)) || (!useTileContainer && (contentPanel.getParentControl() == this)));
    }

    public void setTilesOnlyView(boolean tilesOnlyView) {
        tileList.setTilesOnlyView(tilesOnlyView);
    }

    /**
     * The placeholder goes on top only while displayed. With a view, that view is centered and the
     * actions go to the side; otherwise the actions fill the center. The list height is
     * recalculated afterwards.
     */
    private void rebuildContent() {
        contentPanel.removeAllChildren();
        if (placeholderPanel.isDisplayed()) {
            contentPanel.addTop(placeholderPanel);
        }
        if (currentView != null) {
            contentPanel.addCenter(currentView);
            contentPanel.addSide(actionPanel);
        } else {
            // No current selected page - display full panel list
            contentPanel.addCenter(actionPanel);
        }
        updateListHeight();
    }
}
