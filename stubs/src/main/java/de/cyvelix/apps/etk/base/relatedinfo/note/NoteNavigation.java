// Stand-in for the host's navigation to a referenced object: a KATALOG reference is a part-list entry
// (K_VARI, K_VER, K_LFDNR), a KAPITEL or DOKU reference a chapter (KP_NODE); one can be navigated to when
// it is in the project (shown as "<K_VARI> Pos. <K_POS>" or the chapter's KP_TITLE), and navigating sends
// the form's viewer there.
package de.cyvelix.apps.etk.base.relatedinfo.note;

import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.forms.FormConnector;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.common.ProjectReference;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.gui.misc.image.FrameworkImage;

import java.util.List;

public class NoteNavigation {
    public static boolean canNavigate(EtkProject project, FormConnector context, ProjectReference reference, AbstractForm form) {
        return target(project, reference) != null;
    }

    private static DBDataObjectAttributes target(EtkProject project, ProjectReference reference) {
        List<DBDataObjectAttributes> rows;
        switch (reference.getType()) {
            case "KATALOG":
                rows = project.getDbLayer().findRows("KATALOG", new String[]{"K_VARI", "K_VER", "K_LFDNR"},
                                                     new String[]{reference.getKey(), reference.getKeyVersion(), reference.getKeyLfdnr()});
                break;
            case "KAPITEL":
            case "DOKU":
                rows = project.getDbLayer().findRows("KAPITEL", new String[]{"KP_NODE"}, new String[]{reference.getKey()});
                break;
            default:
                return null;
        }
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static void navigate(EtkProject project, ProjectReference reference, AbstractForm form) {
        form.getConnector().setNavigationTarget(reference);
    }

    public static String getDisplayText(EtkProject project, FormConnector context, ProjectReference reference) {
        DBDataObjectAttributes target = target(project, reference);
        if (target == null) {
            return "";
        }
        return reference.getType().equals("KATALOG") ? reference.getKey() + " Pos. " + target.getFieldValue("K_POS") : target.getFieldValue("KP_TITLE");
    }

    public static FrameworkImage getTypeImage(String type) {
        return new FrameworkImage("imgNoteType_" + type);
    }
}
