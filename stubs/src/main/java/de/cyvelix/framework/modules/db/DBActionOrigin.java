// Stand-in for the host's origin of a change to a data object (nMy: set by the program).
package de.cyvelix.framework.modules.db;

public enum DBActionOrigin {
    nMy
}
