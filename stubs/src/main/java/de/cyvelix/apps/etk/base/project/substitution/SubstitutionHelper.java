// Stand-in for the host's substitution helper: a part has substitutes when table SUBSTITUTION holds a row
// for it (SUB_MATNR, SUB_VER: the part; SUB_NEWMATNR, SUB_NEWVER: its substitute).
package de.cyvelix.apps.etk.base.project.substitution;

import de.cyvelix.apps.etk.base.db.EtkDbs;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import java.util.ArrayList;
import java.util.List;

import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.apps.etk.base.project.mechanic.ids.PartId;

public class SubstitutionHelper {
    public static boolean hasSubstitutions(Project project, PartId partId) {
        return !getSubstitutes(project, partId).isEmpty();
    }

    /** The parts that substitute the part directly. */
    static List<PartId> getSubstitutes(Project project, PartId partId) {
        List<PartId> substitutes = new ArrayList<>();
        EtkDbs dbs = ((EtkProject) project).getDbLayer();
        if (dbs.tableExists("SUBSTITUTION")) {
            for (DBDataObjectAttributes row : dbs.findRows("SUBSTITUTION", new String[]{ "SUB_MATNR", "SUB_VER" }, new String[]{ partId.getMatNr(), partId.getMVer() })) {
                substitutes.add(new PartId(row.getFieldValue("SUB_NEWMATNR"), row.getFieldValue("SUB_NEWVER")));
            }
        }
        return substitutes;
    }
}
