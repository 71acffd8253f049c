// Stand-in for the host's builder of level data from column definitions (TABLE.FIELD).
package de.cyvelix.apps.etk.base.config.partlist;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.framework.utils.EtkMultiSprache;

import java.util.List;

public class EtkEbenenDatenHelper {
    public static class ColumnDefinition {
        private final String fieldName;

        public ColumnDefinition(String fieldName, EtkMultiSprache title, int width) {
            this.fieldName = fieldName;
        }

        public String getFieldName() {
            return fieldName;
        }
    }

    public static EtkEbenenDaten createEbenenDaten(EtkProject project, List<ColumnDefinition> columns) {
        EtkEbenenDaten ebene = new EtkEbenenDaten();
        ebene.getColumns().addAll(columns);
        return ebene;
    }
}
