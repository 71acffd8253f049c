// Stand-in for the host's database of a project under the framework's name: the same thing as
// apps.etk.base.db.Database, with the text conversion for searches that ignore case (upper case).
package de.cyvelix.framework.modules.db;

import de.cyvelix.apps.etk.base.db.Database;
import de.cyvelix.apps.etk.base.db.EtkDbs;

import java.util.Locale;

public class DBDatabase extends Database {
    public DBDatabase(EtkDbs dbs) {
        super(dbs);
    }

    public String toUpperCase(String text) {
        return text.toUpperCase(Locale.ROOT);
    }

    /** The search text as the database compares it when case is ignored. */
    public String toCaseInsensitive(String text) {
        return toUpperCase(text);
    }
}
