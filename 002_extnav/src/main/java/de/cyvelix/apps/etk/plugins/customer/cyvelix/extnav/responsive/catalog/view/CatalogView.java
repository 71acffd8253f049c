/*
 * Displays a catalog model as a scrollable tile tree with a breadcrumb bar and an optional table
 * button above it. The view works on its own copy of the model's root menu: each copied tile wraps
 * the model's action. Opening a tile loads its children through the model, builds and copies their
 * menu and hangs it under the tile, so deeper levels appear lazily. applyMenu shows a level: it
 * records the path, fills the tree, rebuilds the breadcrumb and hasBackNavigation, notifies the
 * navigation listener and rebuilds the content panel through setDisplayVariant.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.catalog.view;

import de.cyvelix.apps.etk.base.extnav.breadcrumb.BreadcrumbBar;
import de.cyvelix.apps.etk.base.misc.images.DefaultImages;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.catalog.model.base.BaseCatalogItem;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.catalog.model.base.BaseCatalogModel;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.listener.NavigationListener;
import de.cyvelix.framework.modules.gui.app.DWDisplayVariant;
import de.cyvelix.framework.modules.gui.app.FrameworkApp;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.controls.GuiScrollPane;
import de.cyvelix.framework.modules.gui.event.GuiEvent;
import de.cyvelix.framework.modules.gui.event.GuiEventListener;
import de.cyvelix.framework.modules.gui.layout.DesktopContentLayout;
import de.cyvelix.framework.modules.gui.layout.FillLayout;
import de.cyvelix.framework.modules.gui.misc.color.GuiColors;
import de.cyvelix.framework.modules.gui.misc.images.GuiImage;
import de.cyvelix.framework.modules.gui.responsive.base.ImageSet;
import de.cyvelix.framework.modules.gui.responsive.base.ResponsiveComponent;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItemList;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ItemAction;
import de.cyvelix.framework.modules.gui.responsive.base.misc.DisplayVariantComponent;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ThemeManager;
import de.cyvelix.framework.modules.gui.responsive.base.theme.ThemeStyle;
import de.cyvelix.framework.modules.gui.responsive.components.table.model.ActionButton;
import de.cyvelix.framework.modules.gui.responsive.components.tile.tree.TileTree;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * View für den Katalog. Das Model kommt von {@link BaseCatalogModel}.
 */
public class CatalogView extends GuiPanel implements DisplayVariantComponent {

    private BaseCatalogModel model;
    /**
     * Path down to the shown level as alias-only items without actions, as produced by
     * getPathItems and accepted by navigateTo.
     */
    private List<ActionItem> navItems;
    private ActionItemList rootMenu;
    protected DWDisplayVariant displayVariant;
    protected GuiPanel rootPanel;
    /**
     * True when the breadcrumb holds more than its top entry; it decides whether the table button
     * is shown in table-only mode.
     */
    private boolean hasBackNavigation;
    private ActionButton tableButton;
    private boolean tableOnly;
    private TileTree tree;
    private BreadcrumbBar breadcrumb;
    private NavigationListener navListener;

    public CatalogView(BaseCatalogModel model) {
        this.model = model;
        initLayout();
    }

    /**
     * breadcrumb must exist before the first setDisplayVariant, which updateVariant and
     * refreshNavigation both reach.
     */
    private void initLayout() {
        setLayout(new FillLayout());
        initBreadcrumb();
        initTreePanel();
        setBackgroundColor(GuiColors.CATALOG_BACKGROUND);
        if (model != null) {
            setRootMenu(model.getRootMenu());
        }
        updateVariant();
        refreshNavigation();
        // On window resize, content is rebuilt only if the display variant changes.
        addEventListener(new GuiEventListener("onAppWindowResizeEvent") {
            @Override
            public void fire(GuiEvent event) {
                updateVariant();
            }
        });
    }

    private void initBreadcrumb() {
        breadcrumb = new BreadcrumbBar();
    }

    private void initTreePanel() {
        GuiScrollPane catalogPanel = new GuiScrollPane(false, true);
        catalogPanel.setBackgroundColor(GuiColors.TRANSPARENT);
        catalogPanel.setThemeStyles(new ThemeStyle[]{ThemeStyle.CATALOG});
        tree = new TileTree(true, model.isSmallTilesWhenNoImages());
        catalogPanel.setContent(tree);
        addChild(catalogPanel);
    }

    public void setNavListener(NavigationListener navListener) {
        this.navListener = navListener;
    }

    /**
     * Returns early when the variant for the current screen width equals the active one, avoiding
     * a rebuild of the content panel.
     */
    public void updateVariant() {
        DWDisplayVariant variant = DWDisplayVariant.determine(FrameworkApp.getInstance().getScreenWidth(),
                                                                             getAllVariants());
        if (variant == displayVariant) {
            return;
        }
        setDisplayVariant(variant);
    }

    public void refreshNavigation() {
        applyMenu(rootMenu);
    }

    /**
     * Requires a non-empty menu, because the chain starts at the parent of its first item. Parents
     * are inserted at the front while walking up, so the list runs from the topmost ancestor down,
     * and each crumb runs the same action as its tile. A fixed top entry labelled with hierarchy
     * text 0 returns to the root; with no parent the list holds only that entry and
     * hasBackNavigation is false.
     */
    private void buildBreadcrumb(ActionItemList menu) {
        ActionItem item = menu.get(0).getParent();
        ActionItemList itemList = new ActionItemList();
        // Item zum Pfad hinzufügen
        while (item != null) {
            final ActionItem captured = item;
            String key = item.getAlias();
            ItemAction action = new ItemAction() {
                @Override
                public void execute(ResponsiveComponent view, GuiEvent event) {
                    captured.getAction().execute(view, event);
                }

                @Override
                public String getText() {
                    return captured.getText();
                }
            };
            itemList.add(0, new ActionItem(key, action));
            item = item.getParent();
        }
        ItemAction topAction = new ItemAction() {
            @Override
            public void execute(ResponsiveComponent view, GuiEvent event) {
                refreshNavigation();
            }

            @Override
            public String getText() {
                return model.getHierarchyText(0);
            }
        };
        itemList.add(0, new ActionItem("topItem", topAction));

        hasBackNavigation = itemList.size() > 1;

        breadcrumb.setItems(itemList);
    }

    public List<ActionItem> getNavItems() {
        return navItems;
    }

    /**
     * Descends by alias; each alias must exist in the menu at its level, and only the final level
     * is shown.
     */
    public void navigateTo(List<ActionItem> path) {
        ActionItemList menu = rootMenu;
        for (ActionItem item : path) {
            ActionItem rootItem = menu.get(menu.indexOf(item.getAlias()));
            if (rootItem.getSubItems().isEmpty()) {
                // A level this view has not opened yet is loaded first.
                activateItem(rootItem, findItemByKey(rootItem.getAlias()), rootItem.getImages());
            }
            menu = rootItem.getSubItems();
        }
        applyMenu(menu);
    }

    /**
     * Collects aliases from the topmost ancestor down to the parent of the shown level; actions
     * are null, so the result only serves as a key list for navigateTo.
     */
    private List<ActionItem> getPathItems(ActionItemList menu) {
        List<ActionItem> path = new ArrayList<ActionItem>();
        ActionItem item = menu.get(0).getParent();
        while (item != null) {
            path.add(0, new ActionItem(item.getAlias(), null));
            item = item.getParent();
        }
        return path;
    }

    public void setTreeEnabled(boolean enabled) {
        tree.setTreeEnabled(enabled);
    }

    private void setRootMenu(ActionItemList menu) {
        rootMenu = cloneMenu(menu);
    }

    /**
     * Copies only this level: each copy gets the alias and a wrapping action but no submenu, which
     * activateItem attaches later.
     */
    private ActionItemList cloneMenu(ActionItemList sourceMenu) {
        ActionItemList menu = new ActionItemList();
        for (final ActionItem menuItem : sourceMenu) {
            ActionItem copy = new ActionItem(menuItem.getAlias(), null);
            ItemAction action = createAction(menuItem, copy);
            if (action != null) {
                copy.setAction(action);
            }
            menu.add(copy);
        }
        return menu;
    }

    /**
     * The wrapper takes the original's images and text. On execute it loads the tile's children;
     * if any were found it shows them, otherwise it runs the original action, which selects the
     * item in the model and notifies its listener.
     */
    private ItemAction createAction(final ActionItem menuItem, final ActionItem target) {
        if (menuItem == null || target == null) {
            return null;
        }
        final ItemAction action = menuItem.getAction();
        return new ItemAction(menuItem.getImages()) {
            @Override
            public void execute(ResponsiveComponent view, GuiEvent event) {
                // Item aktivieren
                BaseCatalogItem item = findItemByKey(target.getAlias());
                activateItem(target, item, getImages());
                if (!target.getSubItems().isEmpty()) {
                    // Es gibt ein Sub-Menü
                    applyMenu(target.getSubItems());
                    return;
                }
                action.execute(view, event);
            }

            @Override
            public String getText() {
                return action.getText();
            }
        };
    }

    /**
     * Linear search over the model's items, which hold the root items plus every child list
     * appended by activateItem; the first match wins, and null means none.
     */
    private BaseCatalogItem findItemByKey(String key) {
        for (Object oitem : model.getItems()) {
            BaseCatalogItem item = (BaseCatalogItem)oitem;
            if (item.getKey().equals(key)) {
                return item;
            }
        }
        return null;
    }

    /**
     * With no children nothing is attached, so the tile stays a leaf.
     */
    private void activateItem(final ActionItem target, BaseCatalogItem item, ImageSet imageHolder) {
        ArrayList<BaseCatalogItem> children = model.loadChildren(item);
        if (children != null && !children.isEmpty()) {
            // Children join the model's item list so findItemByKey can find them when their own
            // tiles are opened.
            model.getItems().addAll(children);
            GuiImage parentImage = imageHolder != null ? imageHolder.getImage() : null;
            ActionItemList menu = model.buildMenu(children, parentImage);
            ActionItemList clonedMenu = cloneMenu(menu);
            target.setSubItems(clonedMenu);
        }
    }

    /**
     * The button first returns the view to the root level and then runs the given runnable.
     */
    public void showTable(Runnable runnable, boolean open) {
        tableOnly = open;
        Runnable tableRunnable = new Runnable() {
            @Override
            public void run() {
                refreshNavigation();
                runnable.run();
            }
        };
        tableButton = new ActionButton(new ImageSet(DefaultImages.TABLE_BUTTON_IMAGE.getImage()), "",
                                                                                                              tableRunnable, null, true, null);
        setDisplayVariant(displayVariant);
    }

    /**
     * An empty menu leaves tree, path and breadcrumb unchanged, but the listener is still notified
     * and the content rebuilt.
     */
    private void applyMenu(ActionItemList menu) {
        if (!menu.isEmpty()) {
            navItems = getPathItems(menu);
            this.tree.setItems(menu);
            buildBreadcrumb(menu);
        }
        if (navListener != null) {
            navListener.onNavigated(hasBackNavigation);
        }
        // The content panel is rebuilt, so the table button follows the back navigation.
        setDisplayVariant(displayVariant);
    }

    private GuiPanel buildContentPanel() {
        // With tableOnly set, the button shows only when the breadcrumb has more than its top
        // entry; otherwise it shows whenever it exists. It takes grid column 0 and the breadcrumb
        // column 1 with all extra width.
        if (tableButton != null && (hasBackNavigation || !tableOnly)) {
            rootPanel = new GuiPanel(new DesktopContentLayout());
            rootPanel.setBackgroundColor(GuiColors.TRANSPARENT);
            rootPanel.setHorizontalSpacing(FrameworkApp.getInstance().getDefaultSpacing());
            rootPanel.setVerticalSpacing(FrameworkApp.getInstance().getDefaultSpacing());
            rootPanel.addGridChild(tableButton, 0, 0, 1, 1, 0.0, 0.0, "w", "n", 12, 0, 0, 0);
            rootPanel.addGridChild(breadcrumb.getGui(), 1, 0, 1, 1, 1.0, 1.0, "w", "b", 0, 0, 0, 0);
        } else {
            rootPanel = breadcrumb.getGui();
        }
        return rootPanel;
    }

    public EnumSet<DWDisplayVariant> getAllVariants() {
        return EnumSet.allOf(DWDisplayVariant.class);
    }

    /**
     * The previous content panel is removed before a new one is built and added, so only one
     * exists, and the theme is reapplied to the new controls.
     */
    public void setDisplayVariant(DWDisplayVariant displayVariant) {
        if (rootPanel != null) {
            rootPanel.removeFromParent();
        }
        this.displayVariant = displayVariant;
        breadcrumb.setDisplayVariant(displayVariant);
        addContent(buildContentPanel());
        ThemeManager.getInstance().applyTheme(this);
    }
}
