// Stand-in for the host's field types.
package de.cyvelix.framework.modules.config.db;

public enum EtkFieldType {STRING, BOOLEAN, DATE, BLOB, MEMO}
