// Stand-in for the host's project type that the database classes name: its database and user.
package de.cyvelix.apps.etk.base.project;

import de.cyvelix.apps.etk.base.db.EtkDbs;

public interface Project {
    EtkDbs getDB();

    String getUserName();
}
