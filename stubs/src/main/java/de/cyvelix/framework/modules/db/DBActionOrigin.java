// Stand-in for the host's origin of a change to a data object (nMy: set by the program; FROM_DB: read
// from the database).
package de.cyvelix.framework.modules.db;

public enum DBActionOrigin {
    nMy, FROM_DB
}
