// Stand-in for the host's page split modes of a printed table.
package de.cyvelix.framework.modules.gui.controls.table;

public enum HtmlTablePageSplitMode {NO_SPLIT}
