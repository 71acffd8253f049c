// Stand-in for the host's renderer of a result into a tree node: as SearchResultRowBuilder, with a
// label cell per visible value and a button cell per action given.
package de.cyvelix.apps.etk.base.search.model;

import de.cyvelix.apps.etk.base.config.partlist.PartListSettings;
import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.table.TableCell;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;
import de.cyvelix.framework.modules.gui.responsive.components.button.ResponsiveButton;
import de.cyvelix.framework.modules.gui.responsive.components.tree.model.TreeNode;

import java.util.List;

public class SearchResultRenderer {
    public SearchResultRenderer(Project project) {
    }

    /** The values, settings and flags are the host's display options. */
    public void fillNode(AbstractSearchResult result, TreeNode node, List<String> values, PartListSettings settings, boolean withHeader,
                         ActionItem gotoAction, ActionItem orderAction, ActionItem infoAction, boolean withDetails) {
        for (String value : SearchResultRowBuilder.getShownValues(result)) {
            node.addCell(new GuiLabel(value));
        }
        for (ActionItem action : SearchResultRowBuilder.getActions(gotoAction, orderAction, infoAction)) {
            GuiLabel text = new GuiLabel("");
            node.addCell(text);
            node.setCell(node.getColumnCount() - 1, new TableCell(new ResponsiveButton(action), text));
        }
    }
}
