// Stand-in for the host's list of parts (data objects of MAT).
package de.cyvelix.apps.etk.base.project.mechanic;

import de.cyvelix.framework.modules.db.DBDataObjectList;

public class EtkDataPartList extends DBDataObjectList<EtkDataPart> {
}
