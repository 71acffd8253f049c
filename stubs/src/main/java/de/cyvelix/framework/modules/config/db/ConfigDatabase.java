// Stand-in for the host's configuration database as the page lists load from it: an object giving the
// project configuration (a project is one, see Project).
package de.cyvelix.framework.modules.config.db;

import de.cyvelix.apps.etk.base.config.EtkConfig;

public interface ConfigDatabase {
    EtkConfig getConfig();
}
