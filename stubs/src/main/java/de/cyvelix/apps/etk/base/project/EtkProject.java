// Stand-in for the host's project: opened from a folder with config.properties and db/<TABLE>.csv.
// "Project/Language" (default DE) is both the database and the viewer language; "Project/User" (default
// the system's user name) is the user; "Project/DatabaseVersion" the database version. Fired events go
// to the observer callbacks registered for their class.
package de.cyvelix.apps.etk.base.project;

import de.cyvelix.apps.etk.base.config.EtkConfig;
import de.cyvelix.apps.etk.base.db.EtkDbs;
import de.cyvelix.apps.etk.base.project.filter.EtkDataFilter;
import de.cyvelix.apps.etk.base.project.filter.FilterContext;
import de.cyvelix.util.misc.observer.ObserverCallback;
import de.cyvelix.util.misc.observer.ObserverEvent;
import de.cyvelix.framework.modules.db.DBConnection;

import de.cyvelix.apps.etk.base.project.filter.EtkFilter;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class EtkProject implements Project {
    private final Path folder;
    private final EtkConfig config = new de.cyvelix.apps.etk.base.config.c();
    private final EtkDbs dbLayer;
    private final EtkDataFilter dataFilter = new EtkDataFilter(config);
    private final FilterContext filterContext = new FilterContext();
    private final List<ObserverCallback> callbacks = new CopyOnWriteArrayList<>();
    private final List<String> hiddenColumns = new ArrayList<>();
    private final Set<String> disabledExtNavPages = new LinkedHashSet<>();
    private EtkFilter filter;

    protected EtkProject(Path folder) throws IOException {
        this.folder = folder;
        config.load(folder.resolve("config.properties"));
        dbLayer = new EtkDbs(folder.resolve("db"));
    }

    /** Opens the project in folder; every project of the stand-in is a {@link c}. */
    public static c open(Path folder) throws IOException {
        return new c(folder);
    }

    public Path getFolder() {
        return folder;
    }

    public EtkConfig getConfig() {
        return config;
    }

    public EtkDbs getDbLayer() {
        return dbLayer;
    }

    public String getDbLanguage() {
        return config.getString("Project/Language", "DE");
    }

    public String getViewerLanguage() {
        return getDbLanguage();
    }

    public EtkDataFilter getDataFilter() {
        return dataFilter;
    }

    public FilterContext getFilterContext() {
        return filterContext;
    }

    public void addObserverCallback(ObserverCallback callback) {
        callbacks.add(callback);
    }

    /** Hands the event to each callback registered for its class. */
    public void fireEvent(ObserverEvent event) {
        for (ObserverCallback callback : callbacks) {
            if (callback.getEventClass().isInstance(event)) {
                callback.callback(event);
            }
        }
    }

    @Override
    public EtkDbs getDB() {
        return getDbLayer();
    }

    @Override
    public String getUserName() {
        return config.getString("Project/User", System.getProperty("user.name"));
    }

    public DBConnection getDbConnection() {
        return new DBConnection(dbLayer, Double.parseDouble(config.getString("Project/DatabaseVersion", "0")));
    }

    public void close(boolean save, boolean force) {
        dbLayer.close();
    }

    public EtkFilter getFilter() {
        if (filter == null) {
            filter = new EtkFilter(this);
        }
        return filter;
    }

    /** The columns (TABLE.FIELD) the views hide. */
    public List<String> getHiddenColumns() {
        return hiddenColumns;
    }

    public void setPriceEnabled(boolean priceEnabled) {
    }

    public void disableExtNavPage(String page) {
        disabledExtNavPages.add(page);
    }
}
