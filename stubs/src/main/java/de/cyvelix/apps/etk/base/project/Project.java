// Stand-in for the host's project type that the database classes and the search pages name: the
// members callers use on it (EtkProject implements them; ProjectContext is the same thing). It is the
// ConfigDatabase that page lists load from.
package de.cyvelix.apps.etk.base.project;

import de.cyvelix.apps.etk.base.config.EtkConfig;
import de.cyvelix.apps.etk.base.db.Database;
import de.cyvelix.apps.etk.base.db.EtkDbs;
import de.cyvelix.apps.etk.base.project.filter.EtkFilter;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.RelatedInfoConfig;
import de.cyvelix.apps.etk.base.project.structure.EtkStructure;
import de.cyvelix.framework.modules.config.db.ConfigDatabase;
import de.cyvelix.util.misc.observer.ObserverEvent;

public interface Project extends ConfigDatabase {
    EtkDbs getDB();

    EtkDbs getDbLayer();

    Database getDatabase();

    String getUserName();

    @Override
    EtkConfig getConfig();

    EtkFilter getFilter();

    String getDbLanguage();

    String getDatabaseLanguage();

    String getViewerLanguage();

    String getLanguage();

    void fireEvent(ObserverEvent event);

    EtkStructure getStructure();

    boolean isOptionSet(String name);

    boolean isFeatureEnabled(String name);

    AssemblyId getNavigationRoot();

    AssemblyId getNavigationContext();

    EtkConfig getFieldDescriptions();

    EtkFieldFormatter getVisualizer();

    RelatedInfoConfig getRelatedInfoConfig();
}
