/*
 * Holds the catalog items and turns them into a tree of ActionItems for the tile view. The
 * constructor reads two configuration flags, lets the subclass fill items through loadRootItems
 * and builds rootMenu from them. Subclasses supply selection handling, hierarchy texts and the
 * lazy loading of children through loadChildren, which CatalogView calls when a tile is opened.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.catalog.model.base;

import de.cyvelix.apps.etk.base.forms.events.OnEnterCatalogListener;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.framework.modules.gui.event.GuiEvent;
import de.cyvelix.framework.modules.gui.misc.images.GuiImage;
import de.cyvelix.framework.modules.gui.responsive.base.ImageSet;
import de.cyvelix.framework.modules.gui.responsive.base.ResponsiveComponent;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItemList;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ItemAction;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCatalogModel<E extends BaseCatalogItem> {

    private EtkProject project;
    protected List<E> items;
    protected ActionItemList rootMenu;
    protected boolean smallTilesWhenNoImages;
    protected OnEnterCatalogListener catalogListener;
    private boolean directHierarchy;

    public BaseCatalogModel(EtkProject project) {
        this.project = project;
        smallTilesWhenNoImages = project.getConfig().getBoolean("Plugin/SerialStart/General/SmallTilesWhenNoImages", false);
        // Both flags are read before loadRootItems, because a subclass may consult them while
        // loading, as ProductCatalogModel does through isDirectHierarchy.
        directHierarchy = project.getConfig().getBoolean("Plugin/SerialStart/General/ProductHierarchy/Direct", false);
        // Must assign items, since buildMenu iterates it directly afterwards.
        loadRootItems();
        rootMenu = buildMenu(items, null);
    }

    public void setListener(OnEnterCatalogListener catalogListener) {
        this.catalogListener = catalogListener;
    }

    protected abstract void loadRootItems();

    public boolean isDirectHierarchy() {
        return directHierarchy;
    }

    public ActionItemList getRootMenu() {
        return rootMenu;
    }

    public EtkProject getProject() {
        return project;
    }

    public abstract String getHierarchyText(int level);

    public List<E> getItems() {
        return items;
    }

    /**
     * Builds one menu level and recurses into each item's children, passing the tile's image down.
     * A tile without its own picture inherits parentImage; with smallTilesWhenNoImages it gets no
     * image set, yet its children still inherit that parent image.
     */
    public ActionItemList buildMenu(List<E> catalogItems, GuiImage parentImage) {
        ActionItemList menu = new ActionItemList();
        for (final E item : catalogItems) {
            GuiImage tileImage = null;
            if (!item.getPicto().isEmpty()) {
                tileImage = project.getImageProvider().loadImage(getProject(), item.getPicto(), 800);
            }
            ImageSet imageHolder = null;
            if (tileImage != null) {
                imageHolder = new ImageSet(tileImage);
            } else {
                tileImage = parentImage;
                if (!smallTilesWhenNoImages) {
                    imageHolder = new ImageSet(tileImage);
                }
            }
            final GuiImage image = tileImage;

            // Clicking a tile records it through setSelected and then notifies the listener if one
            // is set; the text is read from the item on each call, so later description changes
            // show up.
            ItemAction action = new ItemAction(imageHolder) {
                @Override
                public void execute(ResponsiveComponent view, GuiEvent event) {
                    setSelected(item);
                    if (catalogListener != null) {
                        catalogListener.onEnterCatalog();
                    }
                }

                @Override
                public String getText() {
                    return item.getDescription();
                }
            };
            ActionItem menuItem = new ActionItem(item.getKey(), action);
            if (!item.getChildren().isEmpty()) {
                ActionItemList subMenu = buildMenu(item.getChildren(), image);
                menuItem.setSubItems(subMenu);
            }
            menu.add(menuItem);
        }
        return menu;
    }

    public boolean isSmallTilesWhenNoImages() {
        return smallTilesWhenNoImages;
    }

    protected abstract void setSelected(E item);

    public abstract ArrayList<E> loadChildren(E item);
}
