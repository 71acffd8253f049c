/*
 * Extends a navigation item with an ordered list of action items and an identifier, and narrows
 * the base sameness check so that both must also match.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.selection;

import de.cyvelix.apps.etk.base.extnav.model.ExtNavItem;
import de.cyvelix.framework.modules.gui.controls.viewer.model.ViewerItem;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;
import de.cyvelix.util.StrUtils;

import java.util.List;

/**
 * Navigationselement mit einer Liste von Aktionen. Zwei Elemente gelten nur dann als gleich, wenn zusätzlich die
 * Aliase ihrer Aktionen (in derselben Reihenfolge) und ihre Bezeichner übereinstimmen.
 */
public class SelectionItem extends ExtNavItem {

    private List<ActionItem> actionItems;

    private String identifier;

    public SelectionItem() {
        super();
    }

    /**
     * The cast assumes that any object passing the base check is a SelectionItem. Both action
     * lists must be set, since their sizes are read directly. Lists of different length fail at
     * once; otherwise aliases are compared index by index, so the same aliases in another order
     * fail. The identifiers are checked last.
     */
    @Override
    public boolean isSameAs(ViewerItem obj) {
        if (!super.isSameAs(obj)) {
            return false;
        } else {
            SelectionItem other = (SelectionItem)obj;
            if (actionItems.size() != other.actionItems.size()) {
                return false;
            }
            for (int i = 0; i < actionItems.size(); i++) {
                // The alias of this item's action is the receiver of equals, so it must not be
                // null.
                if (!actionItems.get(i).getAlias().equals(other.actionItems.get(i).getAlias())) {
                    return false;
                }
            }
            if (!StrUtils.stringEquals(identifier, other.identifier)) {
                return false;
            }
        }
        return true;
    }

    public List<ActionItem> getActionItems() {
        return actionItems;
    }

    public void setActionItems(List<ActionItem> actionItems) {
        this.actionItems = actionItems;
    }
}
