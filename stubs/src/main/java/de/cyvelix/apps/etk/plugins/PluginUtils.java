// Stand-in for the host's helpers for plug-in result lists: an action item that does nothing (a
// placeholder in a row of actions) and the indent of a result row (nothing is drawn in the stand-in).
package de.cyvelix.apps.etk.plugins;

import de.cyvelix.apps.etk.base.search.model.SearchResultEntry;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;

public class PluginUtils {
    public static ActionItem createEmptyActionItem() {
        return new ActionItem("", null);
    }

    public static void setIndentLevel(SearchResultEntry entry, int level) {
    }
}
