// Stand-in for the host's list of action items (one menu level), found by alias.
package de.cyvelix.framework.modules.gui.responsive.base.actionitem;

import java.util.ArrayList;

public class ActionItemList extends ArrayList<ActionItem> {
    /** The index of the first item with the alias, -1 when there is none. */
    public int indexOf(String alias) {
        for (int i = 0; i < size(); i++) {
            if (get(i).getAlias().equals(alias)) {
                return i;
            }
        }
        return -1;
    }
}
