// Stand-in for the host's database connection: over the project's loaded tables; connected while they
// are loaded; the database version is the project's "Project/DatabaseVersion".
package de.cyvelix.framework.modules.db;

import de.cyvelix.apps.etk.base.db.EtkDbs;

public class DBConnection {
    private final EtkDbs dbs;
    private final double version;

    public DBConnection(EtkDbs dbs, double version) {
        this.dbs = dbs;
        this.version = version;
    }

    public boolean isConnected() {
        return dbs.isActive();
    }

    public DatabaseInfo getDatabaseInfo() {
        return new DatabaseInfo(version);
    }

    public boolean tableExists(String table) {
        return dbs.tableExists(table);
    }

    public static class DatabaseInfo {
        private final double version;

        DatabaseInfo(double version) {
            this.version = version;
        }

        public double getVersion() {
            return version;
        }
    }
}
