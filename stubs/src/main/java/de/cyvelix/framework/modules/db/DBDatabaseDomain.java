// Stand-in for the host's database domains of a project (MAIN: the project's own database).
package de.cyvelix.framework.modules.db;

public enum DBDatabaseDomain {
    MAIN
}
