// Stand-in for the host's result table of a search page: its rows carry their record.
package de.cyvelix.apps.etk.base.extnav.forms.common;

import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.gui.controls.table.GuiTable;
import de.cyvelix.framework.modules.gui.controls.table.GuiTableRow;

public class ExtNavResultTable extends GuiTable {
    public static class Row extends GuiTableRow {
        public final DBDataObjectAttributes attributes;

        public Row(DBDataObjectAttributes attributes) {
            this.attributes = attributes;
        }
    }
}
