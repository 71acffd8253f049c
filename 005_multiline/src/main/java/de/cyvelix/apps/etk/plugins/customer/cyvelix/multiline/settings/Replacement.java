/*
 * Holds one configured replacement: a name that mappings refer to, a multilingual header caption,
 * and a template with a list of table-and-field entries. createTableCell collects one value per
 * entry from the part list entry, its part or its price, and fills the template into a cell label;
 * createLabel builds the header from the caption.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.multiline.settings;

import de.cyvelix.apps.etk.base.config.c;
import de.cyvelix.apps.etk.base.config.f;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPartListEntry;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.table.p;
import de.cyvelix.framework.modules.gui.d.a.e;
import de.cyvelix.framework.utils.EtkMultiSprache;
import de.cyvelix.util.h;
import de.cyvelix.util.sql.l;

import java.util.ArrayList;
import java.util.List;

/**
 * Ein Ersetzungseintrag in der Multiline UI-Config...
 */
public class Replacement {

    String name = "";
    EtkMultiSprache caption = new EtkMultiSprache();
    f replacement = new f();

    public String getName() {
        return name;
    }

    public EtkMultiSprache getCaption() {
        return caption;
    }

    public void load(c config, String replacementKey) {
        name = config.iU(replacementKey + "/ReplacementName", "");
        caption = config.aV(replacementKey + "/ReplacementSprachCaption", true);
        replacement = config.b(replacementKey + "/Replacement", "", "");
    }

    public p createTableCell(de.cyvelix.apps.etk.base.project.c project, EtkDataPartListEntry partListEntry) {
        // Feldwerte extrahieren
        List<String> fieldValues = new ArrayList<>();
        // Values are added in the order of the entries, so the i-th value belongs to the i-th
        // table-and-field entry.
        for (int i = 0; i < replacement.bE().size(); i++) {
            String tableAndField = (String) replacement.bE().get(i);
            String tableName = l.Yv(tableAndField);
            String fieldName = l.ED(tableAndField);
            String value = "";
            // Only KATALOG, MAT and PREISE are read. Any other table, or PREISE when the part has
            // no price for the current currency and country, leaves the value as the empty string.
            if (tableName.equals("KATALOG")) {
                value = partListEntry.getFieldValue(fieldName);
            } else if (tableName.equals("MAT")) {
                value = partListEntry.getPart().getFieldValue(fieldName);
            } else if (tableName.equals("PREISE") && partListEntry.getPart().getPriceForActCurrencyAndCountry() != null) {
                value = partListEntry.getPart().getPriceForActCurrencyAndCountry().getFieldValue(fieldName);
            }

            // This check and rewrite run for every entry, including those whose value stayed
            // empty.
            if (project.aX().e(tableName, fieldName).dk()) {
                value = project.pL().b(tableAndField, project.Im(), value, true);
            }
            fieldValues.add(value);
        }

        GuiLabel retLabel = new GuiLabel();
        // Two entries, one from KATALOG and one from an unknown table, give a value list of the
        // catalog value and the empty string.
        retLabel.setText(h.V(replacement.bF().getText(project.PO()), fieldValues));
        retLabel.a(new e(0, 0, 1, 1, 100.0, 0.0, "w", "h", 0, 0, 0, 0));
        return new p(retLabel, () -> {
            return retLabel.cZb();
        });
    }

    public GuiLabel createLabel(String language) {
        // The caption in the given language serves as both the label text and its tooltip.
        String sprachCaption = getCaption().getText(language);
        GuiLabel retLabel = new GuiLabel(sprachCaption);
        retLabel.setTooltip(sprachCaption);
        retLabel.a(GuiLabel.HorizontalAlignment.ocI);
        retLabel.iM(100);
        return retLabel;
    }
}
