// Stand-in for the host's project: opened from a folder with config.properties and db/<TABLE>.csv.
// "Project/Language" (default DE) is both the database and the viewer language.
package de.cyvelix.apps.etk.base.project;

import de.cyvelix.apps.etk.base.config.EtkConfig;
import de.cyvelix.apps.etk.base.db.EtkDbs;
import de.cyvelix.apps.etk.base.project.events.ProjectRefreshEvent;
import de.cyvelix.apps.etk.base.project.filter.EtkFilter;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EtkProject {
    private final Path folder;
    private final EtkConfig config = new de.cyvelix.apps.etk.base.config.c();
    private final EtkDbs dbLayer;
    private final List<String> hiddenColumns = new ArrayList<>();
    private final Set<String> disabledExtNavPages = new LinkedHashSet<>();
    private EtkFilter filter;
    private boolean priceEnabled = true;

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

    /** The stand-in has no views that listen for a refresh. */
    public void fireEvent(ProjectRefreshEvent event) {
    }

    public void setPriceEnabled(boolean priceEnabled) {
        this.priceEnabled = priceEnabled;
    }

    public void disableExtNavPage(String page) {
        disabledExtNavPages.add(page);
    }
}
