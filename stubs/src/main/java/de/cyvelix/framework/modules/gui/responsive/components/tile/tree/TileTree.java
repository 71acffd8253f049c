// Stand-in for the host's tile tree: a TileList showing one menu level of action items as tiles
// (its two display flags are not kept).
package de.cyvelix.framework.modules.gui.responsive.components.tile.tree;

import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItemList;
import de.cyvelix.framework.modules.gui.responsive.components.tiles.list.TileList;

public class TileTree extends TileList {
    public TileTree(boolean expandable, boolean smallTiles) {
    }

    public void setItems(ActionItemList items) {
        setActionItems(items);
    }

    public void setTreeEnabled(boolean enabled) {
        setEnabled(enabled);
    }
}
