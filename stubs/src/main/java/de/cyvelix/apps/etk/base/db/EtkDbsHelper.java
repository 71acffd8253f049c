// Stand-in for the host's helper giving a table's columns: one column per field of the loaded table,
// in file order (multi-language as the project's schema says).
package de.cyvelix.apps.etk.base.db;

import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayField;
import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayFieldKey;
import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayFields;
import de.cyvelix.apps.etk.base.project.Project;

import java.util.function.Supplier;

public class EtkDbsHelper {
    public static EtkDisplayFields<EtkDisplayField> getDisplayFieldsForTable(String table, Project project) {
        return fillTableFields(table, project, new EtkDisplayFields<>(), EtkDisplayField::new);
    }

    static <F extends EtkDisplayField, L extends EtkDisplayFields<F>> L fillTableFields(String table, Project project, L fields, Supplier<F> factory) {
        for (String fieldName : project.getDB().getFieldNames(table)) {
            F field = factory.get();
            field.setKey(new EtkDisplayFieldKey(table, fieldName));
            field.setMultiLanguage(project.getConfig().getFieldDescription(table, fieldName).isMultiLanguage());
            fields.addField(field);
        }
        return fields;
    }
}
