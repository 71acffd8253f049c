// Stand-in for the host's result list of a search page: the page's search handler with its display fields,
// the records it accepts and the text of each cell (the record's value unless a list changes it).
package de.cyvelix.apps.etk.base.extnav.forms.common;

import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayField;
import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayFields;
import de.cyvelix.apps.etk.base.db.EtkDbs;
import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.FormConnector;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;

import de.cyvelix.framework.modules.gui.controls.table.GuiTableRow;

import java.util.ArrayList;
import java.util.List;

public class ResultListForm extends de.cyvelix.apps.etk.base.extnav.forms.search.AbstractExtNavSearchForm {
    private final EtkDisplayFields<EtkDisplayField> displayFields = new EtkDisplayFields<>();

    public ResultListForm(FormConnector connector, AbstractForm parentForm) {
        super(connector, parentForm);
    }

    public EtkDisplayFields<EtkDisplayField> getDisplayFields() {
        return displayFields;
    }

    /** Reads the list's configuration: its display fields, as the list adjusts them. */
    @Override
    public void loadConfiguration() {
        modifyDisplayFields(displayFields);
    }

    /** The row of a hit: a cell per display field (its text from getCellValue), or per field without display fields. */
    @Override
    protected GuiTableRow createResultRow(DBDataObjectAttributes row) {
        if (displayFields.size() == 0) {
            return super.createResultRow(row);
        }
        GuiTableRow tableRow = new ExtNavResultTable.Row(row);
        for (EtkDisplayField field : displayFields.getFields()) {
            String fieldName = (field.getKey() != null) ? field.getKey().getFieldName() : "";
            tableRow.addTextCell(getCellValue(row, fieldName, fieldName.isEmpty() ? "" : row.getFieldValue(fieldName), new ArrayList<>()));
        }
        return tableRow;
    }

    /** Adjusts the list's display fields; a list with its own columns overrides it. */
    protected void modifyDisplayFields(EtkDisplayFields partList) {
    }

    /** The text of a cell: the record's value. */
    protected String getCellValue(DBDataObjectAttributes attributes, String fieldName, String dbValue, List<Boolean> skipDefaultLogic) {
        return dbValue;
    }

    /** The record selected in the list; the base list has no selection. */
    public DBDataObjectAttributes getCurrentAttributes() {
        return null;
    }

    /** The project's record access. */
    public EtkDbs getDataAccess() {
        return getProject().getDbLayer();
    }
}
