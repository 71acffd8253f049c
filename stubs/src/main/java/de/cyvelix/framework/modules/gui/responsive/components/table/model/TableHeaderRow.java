// Stand-in for the host's header row of a responsive table: a TableHeader under another name.
package de.cyvelix.framework.modules.gui.responsive.components.table.model;

public class TableHeaderRow extends TableHeader {
}
