package de.cyvelix.apps.etk.plugins.customer.cyvelix.km;

import de.cyvelix.apps.etk.base.forms.AbstractForm;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.docu.EtkDataChapterEntry;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPartListEntry;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.km.bulletin.ServiceBulletinForm;
import de.cyvelix.apps.etk.viewer.ViewerApplication;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Zugriff auf die Service Bulletins des Viewer-Projekts
 */
public class ServiceBulletinHelper {

    /**
     * Zeigt alle Service Bulletins des Projekts in der Projektsprache an, geöffnet aus dem aktiven Formular des Viewers.
     */
    public static void showServiceBulletins() {
        // Needs a running viewer main window with an active form, whose connector and form become
        // the parent of the list.
        AbstractForm parent = ViewerApplication.getInstance().getMainWindow().getMainForm().getActiveForm();
        new ServiceBulletinForm(parent.getConnector(), parent, null, true).show();
    }

    public static Runnable createShowServiceBulletinsAction() {
        return ServiceBulletinHelper::showServiceBulletins;
    }

    public static List<ServiceBulletin> getBulletinsForPartListEntry(EtkProject project, KnowledgemanagerConsts.ServiceBulletinType type,
                                                                     EtkDataPartListEntry entry) {
        // A part list entry matches detail rows on U_SB_KEY, U_SB_KEYVER and U_SB_KEYLFDNR via
        // K_VARI, K_VER and K_LFDNR.
        return getBulletins(project, type, entry.getFieldValue("K_VARI"), entry.getFieldValue("K_VER"), entry.getFieldValue("K_LFDNR"));
    }

    public static List<ServiceBulletin> getBulletinsForChapterEntry(EtkProject project, KnowledgemanagerConsts.ServiceBulletinType type,
                                                                    EtkDataChapterEntry entry) {
        // A missing chapter entry gives an empty list instead of a lookup.
        if (entry == null) {
            return new ArrayList<>();
        }
        // Chapters are keyed by KP_NODE alone. Only detail rows whose version and sequence fields
        // equal the values passed here match.
        return getBulletins(project, type, entry.getFieldValue("KP_NODE"), "", "");
    }

    /**
     * Die Bulletins der Liste (festes Verzeichnis, Projektsprache oder sprachunabhängig), die in
     * U_SB_DETAIL mit diesem Objekt verlinkt sind
     */
    private static List<ServiceBulletin> getBulletins(EtkProject project, KnowledgemanagerConsts.ServiceBulletinType type,
                                                      String key, String keyVersion, String keyLfdnr) {
        // A set, so a bulletin linked to the same object by several detail rows appears once.
        Set<String> linkedIds = new HashSet<>();
        for (DBDataObjectAttributes detail : project.getDB().findRows("U_SB_DETAIL", new String[]{ "U_SB_TYP", "U_SB_KEY", "U_SB_KEYVER", "U_SB_KEYLFDNR" },
                                                                       new String[]{ getReferenceType(type), key, keyVersion, keyLfdnr })) {
            linkedIds.add(detail.getFieldValue("U_SB_ID"));
        }
        List<ServiceBulletin> result = new ArrayList<>();
        // The full list is loaded only when something is linked. Bulletins the loader leaves out
        // for the project language are dropped even if linked, and the result keeps the loader's
        // order.
        if (!linkedIds.isEmpty()) {
            ServiceBulletinLoader loader = new ServiceBulletinLoader();
            loader.setProject(project);
            loader.load(project.getDbLanguage());
            for (ServiceBulletin bulletin : loader.getBulletins()) {
                if (linkedIds.contains(bulletin.getId())) {
                    result.add(bulletin);
                }
            }
        }
        return result;
    }

    /**
     * Der Verweistyp in U_SB_DETAIL.U_SB_TYP
     */
    private static String getReferenceType(KnowledgemanagerConsts.ServiceBulletinType type) {
        switch (type) {
            case sbtKatalog:
                return "KATALOG";
            case sbtKapitel:
                return "KAPITEL";
            // sbtDocument maps to DOKU, and so would any constant added later.
            default:
                return "DOKU";
        }
    }
}
