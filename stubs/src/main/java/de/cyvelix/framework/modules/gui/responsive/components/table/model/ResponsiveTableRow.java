// Stand-in for the host's row of a responsive table: a TableRow under another name.
package de.cyvelix.framework.modules.gui.responsive.components.table.model;

public class ResponsiveTableRow extends TableRow {
}
