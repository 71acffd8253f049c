// Stand-in for the host's responsive grid table: the responsive table under another name.
package de.cyvelix.framework.modules.gui.responsive.components.grid.table;

import de.cyvelix.framework.modules.gui.responsive.components.grid.row.ResponsiveTableRow;
import de.cyvelix.framework.modules.gui.responsive.components.table.view.RowView;

public class ResponsiveTable extends de.cyvelix.framework.modules.gui.responsive.components.table.view.ResponsiveTable<ResponsiveTableRow, RowView> {
}
