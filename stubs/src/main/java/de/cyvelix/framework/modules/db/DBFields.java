// Stand-in for the host's list of the fields a view displays, as "TABLE.FIELD" names.
package de.cyvelix.framework.modules.db;

import java.util.ArrayList;

public class DBFields extends ArrayList<String> {
}
