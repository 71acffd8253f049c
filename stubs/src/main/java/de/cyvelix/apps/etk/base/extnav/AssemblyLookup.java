// Stand-in for the host's assembly lookup under this name: one-line delegates to NavigationHelper.
package de.cyvelix.apps.etk.base.extnav;

import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;

import java.util.List;

public class AssemblyLookup {

    public static class LookupResult extends NavigationTarget {
    }

    public interface AssemblyCheck {
        boolean isValid(String modNo, String modVer);
    }

    public static LookupResult findAssembly(Project project, AssemblyId root, AssemblyId assemblyId) {
        return NavigationHelper.fillTarget(project, assemblyId, new LookupResult());
    }

    /** Drops the product rows whose assembly (P_MODNO, P_MODVER) the check refuses. */
    public static void filterRecords(Project project, List<? extends DBDataObjectAttributes> records, AssemblyCheck check) {
        records.removeIf(row -> !check.isValid(row.getFieldValue("P_MODNO"), row.getFieldValue("P_MODVER")));
    }

    public static LookupResult createFoundResult() {
        LookupResult result = new LookupResult();
        result.setFound(true);
        return result;
    }
}
