// Stand-in for the host's modal dialog for choosing part-list entries: it lists the entries with
// the given columns (KATALOG or MAT fields); the modal handler selects rows and presses OK. Returns
// the selected entries, none when cancelled.
package de.cyvelix.apps.etk.base.mechanic.selection.dialog;

import de.cyvelix.apps.etk.base.config.partlist.EtkEbenenDaten;
import de.cyvelix.apps.etk.base.config.partlist.EtkEbenenDatenHelper;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPartListEntry;
import de.cyvelix.framework.modules.gui.ModalHandler;
import de.cyvelix.framework.modules.gui.controls.GuiWindow;
import de.cyvelix.util.sql.TableAndFieldName;

import java.util.ArrayList;
import java.util.List;

public class PartListEntrySelectionDialog {
    private final List<EtkDataPartListEntry> entries;
    private final EtkEbenenDaten columns;
    private final List<EtkDataPartListEntry> selection = new ArrayList<>();
    private boolean ok;

    private PartListEntrySelectionDialog(List<EtkDataPartListEntry> entries, EtkEbenenDaten columns) {
        this.entries = entries;
        this.columns = columns;
    }

    public static List<EtkDataPartListEntry> showSelection(List<EtkDataPartListEntry> entries, GuiWindow parent, EtkEbenenDaten columns) {
        PartListEntrySelectionDialog dialog = new PartListEntrySelectionDialog(entries, columns);
        ModalHandler.run(dialog);
        return dialog.ok ? dialog.selection : new ArrayList<>();
    }

    /** The shown rows: each entry's column values, " | " between them. */
    public List<String> getRows() {
        List<String> rows = new ArrayList<>();
        for (EtkDataPartListEntry entry : entries) {
            List<String> cells = new ArrayList<>();
            for (EtkEbenenDatenHelper.ColumnDefinition column : columns.getColumns()) {
                String field = TableAndFieldName.getFieldName(column.getFieldName());
                cells.add(TableAndFieldName.getTableName(column.getFieldName()).equals("MAT") ? entry.getPart().getFieldValue(field)
                                                                                             : entry.getFieldValue(field));
            }
            rows.add(String.join(" | ", cells));
        }
        return rows;
    }

    public void selectRow(int index) {
        selection.add(entries.get(index));
    }

    public void clickOk() {
        ok = true;
    }
}
