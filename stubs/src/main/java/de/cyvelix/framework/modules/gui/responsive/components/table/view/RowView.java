// Stand-in for the host's view of a table row: nothing is drawn, so it holds nothing.
package de.cyvelix.framework.modules.gui.responsive.components.table.view;

public class RowView {
}
