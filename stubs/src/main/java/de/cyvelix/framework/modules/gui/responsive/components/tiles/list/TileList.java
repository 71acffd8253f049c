// Stand-in for the host's tile list: one tile (a button of the action item) for each action item;
// clicking a tile runs its item's action. Title, border and the tiles-only
// view are not kept.
package de.cyvelix.framework.modules.gui.responsive.components.tiles.list;

import de.cyvelix.framework.modules.gui.controls.AbstractGuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;
import de.cyvelix.framework.modules.gui.responsive.components.button.ResponsiveButton;

import java.util.ArrayList;
import java.util.List;

public class TileList extends GuiPanel {
    private final GuiPanel itemTemplate = new GuiPanel();

    /** The tiles replace the previous ones. */
    public void setActionItems(List<ActionItem> actionItems) {
        for (AbstractGuiControl tile : new ArrayList<>(getChildren())) {
            removeChild(tile);
        }
        for (ActionItem actionItem : actionItems) {
            addChild(new ResponsiveButton(actionItem));
        }
    }

    /** The control whose settings (style classes) every tile takes. */
    public GuiPanel getItemTemplate() {
        return itemTemplate;
    }

    public void setTitleVisible(boolean titleVisible) {
    }

    public void setBorderVisible(boolean borderVisible) {
    }

    public void setTilesOnlyView(boolean tilesOnlyView) {
    }
}
