// Stand-in for the host's list of records.
package de.cyvelix.framework.modules.db;

import java.util.ArrayList;

public class DBDataObjectAttributesList extends ArrayList<DBDataObjectAttributes> {
}
