// Stand-in for the host's field options.
package de.cyvelix.framework.modules.config.db;

public enum EtkFieldOption {HIDDEN, READ_ONLY, NO_EXPORT, NO_IMPORT}
