// Stand-in for the host's builder of a result row: the result loads its values, each cell becomes a
// label with its value, and each action given becomes a button (its click runs the action).
// SearchResultRenderer does the same into a tree node.
package de.cyvelix.apps.etk.base.search.model;

import de.cyvelix.apps.etk.base.config.EtkConfig;
import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayFields;
import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.responsive.base.actionitem.ActionItem;
import de.cyvelix.framework.modules.gui.responsive.components.button.ResponsiveButton;
import de.cyvelix.framework.modules.gui.responsive.components.table.model.TableRow;

import java.util.ArrayList;
import java.util.List;

public class SearchResultRowBuilder {
    public SearchResultRowBuilder(Project project) {
    }

    public SearchResultRowBuilder(EtkConfig config) {
    }

    /** The row's cells: the visible columns' values, then the buttons of the actions given (the values, fields and flags are the host's display options). */
    public void fillRow(AbstractSearchResult result, TableRow row, List<String> values, EtkDisplayFields<?> fields, boolean withHeader,
                        ActionItem gotoAction, ActionItem orderAction, ActionItem infoAction, boolean compact) {
        for (String value : getShownValues(result)) {
            row.addCell(new GuiLabel(value), value);
        }
        for (ActionItem action : getActions(gotoAction, orderAction, infoAction)) {
            row.addCell(new ResponsiveButton(action), "");
        }
    }

    /** The result's values (after loading them) of its visible columns. */
    static List<String> getShownValues(AbstractSearchResult result) {
        result.load();
        List<String> shown = new ArrayList<>();
        for (SearchResultCell cell : result.getResultRow().getCells()) {
            if (cell.getDisplayField().isVisible()) {
                shown.add(cell.getValue());
            }
        }
        return shown;
    }

    static List<ActionItem> getActions(ActionItem... actions) {
        List<ActionItem> given = new ArrayList<>();
        for (ActionItem action : actions) {
            if (action != null) {
                given.add(action);
            }
        }
        return given;
    }
}
