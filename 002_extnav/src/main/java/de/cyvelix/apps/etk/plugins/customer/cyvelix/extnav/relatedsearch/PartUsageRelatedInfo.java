/*
 * Shows part-usage rows in a result table and links them to material master data. Each record
 * passed to acceptRecord triggers a MAT lookup by its U_MATNR and U_MATVER, and the outcome is
 * kept in foundMatch, which getCellValue turns into a found or not-found image. Selecting a row
 * pushes a part-number filter on MAT to the owning search form. The displayed columns are cut down
 * to the U_FOREIGNNO table, completed with its missing fields, and followed by a usage column.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.relatedsearch;

import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayField;
import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayFieldKey;
import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayFields;
import de.cyvelix.apps.etk.base.extnav.NavigationTarget;
import de.cyvelix.apps.etk.base.extnav.forms.common.AbstractExtNavSearchForm;
import de.cyvelix.apps.etk.base.extnav.forms.common.AbstractExtNavUsageForm;
import de.cyvelix.apps.etk.base.extnav.forms.common.ExtNavResultTable;
import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.FormConnector;
import de.cyvelix.apps.etk.base.misc.images.DefaultImages;
import de.cyvelix.framework.modules.config.db.EtkDatabaseField;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.gui.controls.table.GuiTableRow;
import de.cyvelix.framework.modules.gui.misc.translation.TranslationHandler;
import de.cyvelix.util.StrUtils;
import de.cyvelix.util.sql.SQLUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PartUsageRelatedInfo extends AbstractExtNavUsageForm {

    private String searchKey;
    /**
     * Result of the most recent MAT lookup; it is shared between acceptRecord and getCellValue, so
     * the image reflects whichever record was accepted last.
     */
    private boolean foundMatch;

    public PartUsageRelatedInfo(FormConnector connector, AbstractForm parentForm) {
        super(connector, parentForm);
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    protected DBDataObjectAttributes getMaterialAttributes(DBDataObjectAttributes uses) {
        // Wir suchen die asl(Material Stamm) zu der U_MATNR und U_MATVER
        String[] whereFields = new String[]{ "M_MATNR", "M_VER" };
        String matNr = uses.getField("U_MATNR").getAsString();
        String matVer = uses.getField("U_MATVER").getAsString();
        String[] values = new String[]{ matNr, matVer};
        DBDataObjectAttributes attribute = getDataAccess().getAttributes("MAT", whereFields, values);
        // A null result, meaning no master record for this number and version, sets the flag to
        // false.
        foundMatch = (attribute != null);
        return attribute;
    }

    @Override
    protected String getCellValue(DBDataObjectAttributes attributes, String fieldName, String dbValue, List<Boolean> skipDefaultLogic) {
        // When StrUtils reports the field name and value as empty, the cell shows an image chosen
        // by foundMatch and true is added to skipDefaultLogic; all other cells use the inherited
        // logic.
        if (StrUtils.isEmpty(new String[]{ fieldName, dbValue })) {
            skipDefaultLogic.add(true);
            if (foundMatch) {
                return "img:" + DefaultImages.FOUND.getImageName();
            } else {
                return "img:" + DefaultImages.NOT_FOUND.getImageName();
            }
        }
        return super.getCellValue(attributes, fieldName, dbValue, skipDefaultLogic);
    }

    protected void onRowSelected(GuiTableRow selectedAttributes) {
        DBDataObjectAttributes uses = ((ExtNavResultTable.Row)selectedAttributes).attributes;
        String matNr = uses.getField("U_MATNR").getAsString();
        String matVer = uses.getField("U_MATVER").getAsString();

        // The filter is applied when matNr or matVer is set; it names the part's number and version.
        if (!StrUtils.isEmpty(new String[]{ matNr, matVer })) {
            applyFilter("PartNo", new String[]{ SQLUtils.tableAndFieldName("MAT", "M_MATNR"), SQLUtils.tableAndFieldName("MAT", "M_VER") }, new String[]{ matNr, matVer });
        }
    }

    private void applyFilter(String pageId, String[] tableField, String[] values) {
        // The filter reaches only an owner that is an AbstractExtNavSearchForm; for any other
        // owner, selecting a row does nothing.
        if (ownerForm instanceof AbstractExtNavSearchForm) {
            ((AbstractExtNavSearchForm)ownerForm).applySearchFilter(pageId, Arrays.asList(tableField), Arrays.asList(values));
        }
    }

    protected boolean acceptRecord(DBDataObjectAttributes record) {
        // Every record is accepted; the lookup only updates foundMatch, and its result is not used
        // here.
        getMaterialAttributes(record);
        return true;
    }

    public List<NavigationTarget> getNavigationTargets(DBDataObjectAttributes attributes) {
        // The attributes are not consulted; the list always holds one empty target.
        List<NavigationTarget> result = new ArrayList<>(1);
        result.add(new NavigationTarget());
        return result;
    }

    @Override
    public DBDataObjectAttributes getCurrentAttributes() {
        ExtNavResultTable.Row selectedRow = getSelectedRow();
        if (selectedRow != null) {
            return selectedRow.attributes;
        }
        return null;
    }

    private ExtNavResultTable.Row getSelectedRow() {
        int selectedIndex = getTable().getSelectedRowIndex();
        // -1 means no row is selected, which getCurrentAttributes passes on as null.
        if (selectedIndex == -1) {
            return null;
        }
        return (ExtNavResultTable.Row)getTable().getRow(selectedIndex);
    }

    protected boolean hasForeignNumbers(DBDataObjectAttributes attributes, List<String> foreignNos) {
        // Always reports no foreign numbers, whatever the record holds.
        return false;
    }

    @Override
    protected void modifyDisplayFields(EtkDisplayFields partList) {
        super.modifyDisplayFields(partList);
        // nur die Felder der Tabelle U_FOREIGNNO behalten und fehlende ergänzen
        for (int i = partList.size() - 1; i >= 0; i--) {
            // The loop walks from the end so removals never shift entries still to be checked:
            // with three columns where only index 2 belongs to U_FOREIGNNO, index 1 and then 0 are
            // removed without moving anything not yet visited.
            EtkDisplayField column = partList.getField(i);
            if (!column.getKey().getTableName().equals("U_FOREIGNNO")) {
                partList.removeField(i);
            }
        }

        for (EtkDatabaseField foreignno : getConfig().getDatabaseDescription().getTable("U_FOREIGNNO").getFields()) {
            // A field is added only when both lookups miss it, so a field already listed under
            // either check is not duplicated.
            if (!partList.containsField("U_FOREIGNNO", foreignno.getName(), true, false)) {
                if (!partList.containsFieldKey("U_FOREIGNNO", foreignno.getName())) {
                    EtkDisplayField displayField = new EtkDisplayField(foreignno.getName(), foreignno.isMultiLanguage(), foreignno.isArray());
                    displayField.setKey(new EtkDisplayFieldKey("U_FOREIGNNO", foreignno.getName()));
                    partList.addField(displayField);
                }
            }
        }
        // The usage column comes last, after the U_FOREIGNNO columns.
        addUsageColumn();
    }

    protected void addUsageColumn() {
        List<String> languages = getProject().getAvailableLanguages();
        EtkDisplayField column = new EtkDisplayField();
        // The header carries the translated usage title for each language the project offers, and
        // the column is appended to the form's display fields.
        column.setWidth(20);
        for (String language : languages) {
            column.getText().setText(language, TranslationHandler.translate("!!Verwendung", language));
        }
        getDisplayFields().addField(column);
    }
}
