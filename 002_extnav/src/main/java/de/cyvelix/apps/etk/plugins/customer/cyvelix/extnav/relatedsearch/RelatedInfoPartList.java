/*
 * Fills a property grid with one row per column of partList, showing the column's label and the
 * record's value for that field. Multi-language fields are read as language texts in the database
 * language; other fields are passed through the project's field formatter. Both setters store
 * their value and call updateView. While rows are added, the widest plain and HTML label widths
 * are tracked.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.relatedsearch;

import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayField;
import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayFields;
import de.cyvelix.apps.etk.base.forms.DataConnector;
import de.cyvelix.apps.etk.base.relatedinfo.common.forms.AbstractRelatedInfoPropertyForm;
import de.cyvelix.apps.etk.base.relatedinfo.main.forms.RelatedInfoMainForm;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.RelatedInfo;
import de.cyvelix.framework.modules.db.etkrecord.EtkRecord;
import de.cyvelix.framework.utils.HTMLUtils;

class RelatedInfoPartList extends AbstractRelatedInfoPropertyForm {
    protected EtkDisplayFields partList;
    protected EtkRecord record;

    public RelatedInfoPartList(RelatedInfoMainForm parentForm, DataConnector dataConnector, RelatedInfo relatedInfo) {
        super(parentForm, dataConnector, relatedInfo);

    }

    protected void fillPartListRows() {
        // A null partList adds no rows; a null record leaves every value empty while the labels
        // are still listed.
        if (partList != null) {
            String value;
            for (int i = 0; i < partList.size(); i++) {
                EtkDisplayField column = partList.getField(i);
                value = "";
                if (record != null) {
                    if (column.isMultiLang()) {
                        value = getDb().getLanguageText(column.getKey().getTableName(),
                                column.getKey().getFieldName(), getConfig().getDbLanguage(),
                                record.getField(column.getKey().getFieldName()).getAsString());
                    } else {
                        value = getProject().getFieldFormatter().formatValue(column.getKey().getTableName(),
                                                  column.getKey().getFieldName(),
                                                  record.getField(column.getKey().getFieldName()).getAsString(), getConfig().getDbLanguage()).getPlainText();
                    }
                }
                String text = column.getText().getText(getConfig().getDisplayLanguage());
                // A column without text in the display language falls back to its field name as
                // label.
                if (text.isEmpty()) {
                    text = column.getKey().getFieldName();
                }
                maxLabelWidth = Math.max(maxLabelWidth, getLabelWidth(text, true));
                // Both maxima only grow, so the widest label seen so far decides each width.
                maxHtmlLabelWidth = Math.max(maxHtmlLabelWidth, HTMLUtils.getTextDimension(labelFont, text).getWidth() + 14);
                // The value is placed in both the third and fourth cell, with the second left
                // empty.
                propertyGrid.addRow(new String[] { text, "", value, value });
            }
        }
    }

    public void setPartList(EtkDisplayFields partList) {
        this.partList = partList;
        updateView();
    }

    public void setRecord(EtkRecord record) {
        this.record = record;
        updateView();
    }
}
