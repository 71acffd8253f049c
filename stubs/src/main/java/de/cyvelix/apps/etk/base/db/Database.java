// Stand-in for the host's database of a project: record access on the loaded rows of its EtkDbs and
// the connection state (kept by the EtkDbs). framework.modules.db.DBDatabase is the same thing.
package de.cyvelix.apps.etk.base.db;

import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.db.etkrecord.EtkRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Database {
    protected final EtkDbs dbs;

    public Database(EtkDbs dbs) {
        this.dbs = dbs;
    }

    public boolean tableExists(String table) {
        return dbs.tableExists(table);
    }

    public boolean isConnected() {
        return dbs.isConnected();
    }

    public void setActive(boolean active) {
        dbs.setActive(active);
    }

    public void connect(boolean readOnly, boolean silent) {
        dbs.connect(readOnly, silent);
    }

    public void setConnectionOwner(String owner) {
        dbs.setConnectionOwner(owner);
    }

    /** Records of the given fields of the rows whose fields hold the given values. */
    public List<EtkRecord> getRecords(String table, String[] fields, String[] whereFields, String[] whereValues) {
        List<EtkRecord> records = new ArrayList<>();
        for (DBDataObjectAttributes row : dbs.findRows(table, whereFields, whereValues)) {
            records.add(new EtkRecord(row, Arrays.asList(fields)));
        }
        return records;
    }

    /** A record (all fields) of the first row whose fields hold the given values, null when there is none. */
    public EtkRecord getRecord(String table, String[] whereFields, String[] whereValues) {
        return dbs.getRecord(table, whereFields, whereValues);
    }

    /** The text of a text id in a language (table SPRACHE); the value itself when there is none. */
    public String getTranslatedText(String table, String field, String language, String value) {
        return dbs.b(table + "." + field, language, value, true);
    }
}
