/*
 * Checks the rows of an OCI parameter table before they are saved. Each row's column 1 holds the
 * parameter name and column 0 a combo box with the table field name. validate returns a failed
 * ValidationState for the first problem it meets and a passed one when there are none. The
 * problems are: a parameter name used twice, a name without a field, or a field without a name.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.oci;

import de.cyvelix.framework.combimodules.config_gui.defaultpanels.table.ConfigTablePanel;
import de.cyvelix.framework.modules.gui.controls.GuiComboBox;
import de.cyvelix.framework.modules.gui.controls.GuiControl;
import de.cyvelix.framework.modules.gui.controls.GuiTextField;
import de.cyvelix.framework.modules.gui.misc.translation.Translator;
import de.cyvelix.framework.modules.gui.misc.validator.ValidationState;
import de.cyvelix.framework.modules.gui.misc.validator.base.Validator;
import de.cyvelix.framework.modules.gui.responsive.components.combobox.ResponsiveComboBox;
import de.cyvelix.util.StrUtils;

import java.util.HashSet;
import java.util.Set;

public class OciParamValidator extends Validator {

    public OciParamValidator() {
        // Passes an empty string to the base class; every message comes from the ValidationState
        // that validate returns.
        super("");
    }

    @Override
    public ValidationState validate(GuiControl configElement) {
        Set<String> ociKeys = new HashSet<>();
        // The control must be a ConfigTablePanel; any other type throws ClassCastException.
        ConfigTablePanel table = (ConfigTablePanel)configElement;
        for (int row = 0; row < table.getGrid().getRowCount(); row++) {
            // Stays empty when column 1 does not hold a GuiTextField, so a field selected in such
            // a row is reported as missing its name.
            String ociParamName = "";
            GuiControl cell = table.getCell(row, 1).getChildren().get(0);
            if (cell instanceof GuiTextField) {
                ociParamName = ((GuiTextField)cell).getText();
                // Empty names are not tracked, so several rows with no name never count as
                // duplicates.
                if (!ociParamName.isEmpty()) {
                    // Case-sensitive; for rows ("PRICE", U_A) and ("PRICE", U_B) the second row
                    // fails, while "price" and "PRICE" both pass.
                    if (ociKeys.contains(ociParamName)) {
                        return new ValidationState(false, table, Translator.translate("!!OCI-Parametername %1 wurde mehrfach definiert.", ociParamName));
                    } else {
                        ociKeys.add(ociParamName);
                    }
                }
            }
            cell = table.getCell(row, 0).getChildren().get(0);

            // Both combo box types get the same two checks; a row whose name and field are both
            // empty, or both filled, passes.
            if (cell instanceof GuiComboBox) {
                String dbField = ((GuiComboBox<String>)cell).getSelectedItem();
                if (!ociParamName.isEmpty() && StrUtils.isEmpty(dbField)) {
                    return new ValidationState(false, table, Translator.translate("!!Tabellenfeldname f\u00fcr OCI-Parametername %1 wurde nicht definiert!", ociParamName));
                } else if (ociParamName.isEmpty() && !StrUtils.isEmpty(dbField)) {
                    return new ValidationState(false, table, Translator.translate("!!OCI-Parametername fehlt f\u00fcr Tabellenfeldname %1!", dbField));
                }
            } else if (cell instanceof ResponsiveComboBox) {
                String dbField = ((ResponsiveComboBox)cell).getSelectedItem();
                if (!ociParamName.isEmpty() && StrUtils.isEmpty(dbField)) {
                    return new ValidationState(false, table, Translator.translate("!!Tabellenfeldname f\u00fcr OCI-Parametername %1 wurde nicht definiert!", ociParamName));
                } else if (ociParamName.isEmpty() && !StrUtils.isEmpty(dbField)) {
                    return new ValidationState(false, table, Translator.translate("!!OCI-Parametername fehlt f\u00fcr Tabellenfeldname %1!", dbField));
                }
            }
        }
        return new ValidationState(true);
    }

    @Override
    public String getTooltip(String message) {
        // Always null, so this validator supplies no tooltip text.
        return null;
    }
}
