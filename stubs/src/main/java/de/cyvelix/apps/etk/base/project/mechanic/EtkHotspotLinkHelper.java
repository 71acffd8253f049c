// Stand-in for the host's link between drawing hotspots and part-list entries: the entry field
// (TABLE.FIELD) whose value is a hotspot's guid, set per level as "Ebenen/<level>/HotspotLinkField"
// and "Ebenen/<level>/MarkHotspotLinkField" (mark hotspots).
package de.cyvelix.apps.etk.base.project.mechanic;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.util.sql.TableAndFieldName;

public class EtkHotspotLinkHelper {
    /** What a click on a hotspot hit (only named by the hotspot hook). */
    public static class HotspotClickResult {
    }

    private final EtkProject project;
    private final String ebeneName;

    public EtkHotspotLinkHelper(EtkProject project, String ebeneName) {
        this.project = project;
        this.ebeneName = ebeneName;
    }

    public String getLinkField(boolean markHotspot) {
        return project.getConfig().getString("Ebenen/" + ebeneName + "/" + (markHotspot ? "Mark" : "") + "HotspotLinkField", "");
    }

    /** True when the level names a KATALOG field as the link field. */
    public boolean isLinkFieldValid(boolean markHotspot) {
        String field = getLinkField(markHotspot);
        return TableAndFieldName.getTableName(field).equals("KATALOG") && !TableAndFieldName.getFieldName(field).isEmpty();
    }

    /** The entry's value of the link field (the stand-in's link fields are not language-dependent). */
    public String getLinkValue(EtkDataPartListEntry entry, String linkField, String language) {
        return entry.getFieldValue(TableAndFieldName.getFieldName(linkField));
    }
}
