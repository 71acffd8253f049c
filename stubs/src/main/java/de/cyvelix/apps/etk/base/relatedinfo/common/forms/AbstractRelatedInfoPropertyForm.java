// Stand-in for the host's related-info form that shows one record as label/value rows in its property
// grid. updateView refills the grid through fillPartListRows, which a form with rows overrides; label
// widths are measured in the label font (nothing is drawn).
package de.cyvelix.apps.etk.base.relatedinfo.common.forms;

import de.cyvelix.apps.etk.base.relatedinfo.main.forms.AbstractRelatedInfoMainForm;

import de.cyvelix.apps.etk.base.db.EtkDbs;
import de.cyvelix.apps.etk.base.forms.DataConnector;
import de.cyvelix.apps.etk.base.relatedinfo.main.forms.AbstractRelatedInfoForm;
import de.cyvelix.apps.etk.base.relatedinfo.main.forms.RelatedInfoMainForm;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.RelatedInfo;
import de.cyvelix.framework.modules.gui.controls.table.GuiTable;
import de.cyvelix.framework.modules.gui.controls.table.GuiTableRow;
import de.cyvelix.framework.utils.HTMLUtils;

import java.awt.Font;

public class AbstractRelatedInfoPropertyForm extends AbstractRelatedInfoForm {
    /** The grid of label/value rows: each row its texts. */
    public static class PropertyGrid extends GuiTable {
        public void addRow(String[] texts) {
            GuiTableRow row = new GuiTableRow();
            for (String text : texts) {
                row.addTextCell(text);
            }
            addRow(row);
        }
    }

    protected Font labelFont = new Font(Font.SANS_SERIF, Font.PLAIN, 12);
    protected PropertyGrid propertyGrid = new PropertyGrid();
    protected int maxLabelWidth;
    protected int maxHtmlLabelWidth;

    public AbstractRelatedInfoPropertyForm(RelatedInfoMainForm parentForm, DataConnector dataConnector, RelatedInfo relatedInfo) {
        super(parentForm, dataConnector, relatedInfo);
    }

    public EtkDbs getDb() {
        return getProject().getDbLayer();
    }

    /** The text's width in the label font (bold where asked). */
    protected int getLabelWidth(String text, boolean bold) {
        return HTMLUtils.getTextDimension(bold ? labelFont.deriveFont(Font.BOLD) : labelFont, text).getWidth();
    }

    /** Refills the grid: an empty grid, shown in the related-info main form's panel, then the form's rows. */
    public void updateView() {
        propertyGrid = new PropertyGrid();
        if (getParentForm() instanceof AbstractRelatedInfoMainForm mainForm) {
            mainForm.getGui().removeAllChildren();
            mainForm.getGui().addChild(propertyGrid);
        }
        maxLabelWidth = 0;
        maxHtmlLabelWidth = 0;
        fillPartListRows();
    }

    /** Adds the form's rows to the grid; none unless a form says otherwise. */
    protected void fillPartListRows() {
    }
}
