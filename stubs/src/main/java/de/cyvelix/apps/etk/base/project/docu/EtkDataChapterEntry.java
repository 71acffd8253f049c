// Stand-in for the host's chapter: a KAPITEL row (KP_NODE, KP_PARENT, ...); a leaf is a chapter that
// no other chapter names as its parent.
package de.cyvelix.apps.etk.base.project.docu;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.base.EtkDataObject;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;

public class EtkDataChapterEntry extends EtkDataObject {
    public EtkDataChapterEntry(EtkProject project, DBDataObjectAttributes attributes) {
        super(project, "KAPITEL", attributes);
    }

    public boolean isLeaf() {
        return project.getDbLayer().findRows("KAPITEL", new String[]{"KP_PARENT"}, new String[]{getFieldValue("KP_NODE")}).isEmpty();
    }
}
