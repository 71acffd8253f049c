// Stand-in for the host's helper of the extended navigation: the assembly filter of a navigation (KATALOG
// rows of the assembly), the catalog levels an assembly jump may reach, the display text of a record
// (an assembly's heading).
package de.cyvelix.apps.etk.base.extnav;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataAssembly;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.db.DBFilter;
import de.cyvelix.framework.modules.db.DBSearchQuery;
import de.cyvelix.framework.modules.db.DataFilter;
import de.cyvelix.framework.utils.EtkMultiSprache;

import java.util.List;

public class ExtNavHelper {

    /**
     * The filter restricting the catalog to one assembly: KATALOG.K_VARI is the number and, with
     * withVersion, KATALOG.K_VER the version.
     */
    public static DBFilter createAssemblyFilter(Project project, String kVari, String kVer, boolean withVersion) {
        DBFilter filter = new DBFilter();
        filter.add(new DataFilter.Condition("KATALOG", "K_VARI", kVari));
        if (withVersion) {
            filter.add(new DataFilter.Condition("KATALOG", "K_VER", kVer));
        }
        return filter;
    }

    /**
     * The display text of a record in the navigation: for a record naming an assembly (K_VARI/K_VER), the
     * assembly's heading in the database language; empty for any other record.
     */
    public static EtkMultiSprache getTranslatedText(Project project, DBDataObjectAttributes attributes) {
        EtkMultiSprache text = new EtkMultiSprache();
        if (!attributes.getFieldValue("K_VARI").isEmpty()) {
            EtkProject etkProject = (EtkProject) project;
            AssemblyId id = new AssemblyId(attributes.getFieldValue("K_VARI"), attributes.getFieldValue("K_VER"));
            text.setText(etkProject.getDbLanguage(), new EtkDataAssembly(etkProject, id).getHeading1(0, null));
        }
        return text;
    }

    public static EtkMultiSprache createDisplayText(Project project, DBDataObjectAttributes assembly) {
        return getTranslatedText(project, assembly);
    }

    /** The assembly filter of the target a navigation sent the viewer to; empty without one. */
    public static DBFilter createAssemblyFilter(Project project, NavigationTarget target) {
        if ((target == null) || target.getModuleNo().isEmpty()) {
            return new DBFilter();
        }
        return createAssemblyFilter(project, target.getModuleNo(), target.getModuleVersion(), !target.getModuleVersion().isEmpty());
    }

    /** The search query of a navigation: the same assembly filter, handed to the viewer's searches. */
    public static DBSearchQuery createSearchQuery(Project project, String kVari, String kVer, boolean withVersion) {
        DBSearchQuery query = new DBSearchQuery();
        query.addAll(createAssemblyFilter(project, kVari, kVer, withVersion));
        return query;
    }

    /**
     * The catalog levels (K_EBENE values) an assembly jump may reach: the project setting
     * "Plugin/SerialStart/General/DirectModuleJump/Levels" (a list); empty means every level.
     */
    public static List<String> getLevelFilter(Project project) {
        return ((EtkProject) project).getConfig().getStringList("Plugin/SerialStart/General/DirectModuleJump/Levels");
    }
}
