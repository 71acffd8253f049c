// Stand-in for the host's action item (a menu entry, tile or button action): its alias, its action,
// its sub-items and the item it is a sub-item of.
package de.cyvelix.framework.modules.gui.responsive.base.actionitem;

import de.cyvelix.framework.modules.gui.responsive.base.ImageSet;

public class ActionItem {
    private final String alias;
    private ItemAction action;
    private ActionItem parent;
    private ActionItemList subItems = new ActionItemList();

    public ActionItem(String alias, ItemAction action) {
        this.alias = alias;
        this.action = action;
    }

    public String getAlias() {
        return alias;
    }

    public ItemAction getAction() {
        return action;
    }

    public void setAction(ItemAction action) {
        this.action = action;
    }

    public ItemAction getHandler() {
        return getAction();
    }

    public ItemAction getCallback() {
        return getAction();
    }

    /** The action's text; an item without an action has none. */
    public String getText() {
        return action == null ? "" : action.getText();
    }

    public boolean isEnabled() {
        return action != null && action.isEnabled();
    }

    public ImageSet getImages() {
        return action == null ? null : action.getImages();
    }

    public ActionItem getParent() {
        return parent;
    }

    public ActionItemList getSubItems() {
        return subItems;
    }

    /** The items become this item's sub-items (their parent is this item). */
    public void setSubItems(ActionItemList subItems) {
        this.subItems = subItems;
        for (ActionItem subItem : subItems) {
            subItem.parent = this;
        }
    }
}
