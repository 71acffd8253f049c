// Stand-in for the host's breadcrumb bar: the path of levels opened so far (its action items, the top
// level first) in its panel, one button each, shown in the display variant it was given.
package de.cyvelix.apps.etk.base.extnav.breadcrumb;

import de.cyvelix.framework.modules.gui.app.DWDisplayVariant;
import de.cyvelix.framework.modules.gui.controls.GuiPanel;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItemList;
import de.cyvelix.framework.modules.gui.responsive.components.button.ResponsiveButton;

public class BreadcrumbBar {
    private final GuiPanel panel = new GuiPanel();
    private ActionItemList items = new ActionItemList();
    private DWDisplayVariant displayVariant;

    public void setItems(ActionItemList items) {
        this.items = items;
        panel.removeAllChildren();
        for (ActionItem item : items) {
            panel.addChild(new ResponsiveButton(item));
        }
    }

    public ActionItemList getItems() {
        return items;
    }

    public GuiPanel getGui() {
        return panel;
    }

    public void setDisplayVariant(DWDisplayVariant displayVariant) {
        this.displayVariant = displayVariant;
    }
}
