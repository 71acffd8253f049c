// Stand-in for the host's row of a responsive grid table: a TableRow under another name.
package de.cyvelix.framework.modules.gui.responsive.components.grid.row;

public class ResponsiveTableRow extends de.cyvelix.framework.modules.gui.responsive.components.table.model.ResponsiveTableRow {
}
