// Stand-in for the host's properties of a table definition.
package de.cyvelix.framework.modules.config.db;

public enum DBTableProperties {EXPORTABLE, IMPORTABLE, SYNCHRONIZED, LOGGED}
