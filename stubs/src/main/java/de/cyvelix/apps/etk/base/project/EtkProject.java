// Stand-in for the host's project: opened from a folder with config.properties and db/<TABLE>.csv.
// "Project/Language" (default DE) is both the database and the viewer language; "Project/User" (default
// the system's user name) is the user; "Project/DatabaseVersion" the database version;
// "Project/FallbackLanguages" and "Project/HiddenExtNavPages" (lists), "Project/BasketEnabled" and "Project/Options/<name>" (booleans)
// the other project facts. Fired events go to the observer callbacks registered for their class.
package de.cyvelix.apps.etk.base.project;

import de.cyvelix.apps.etk.base.config.EtkConfig;
import de.cyvelix.apps.etk.base.db.EtkDbs;
import de.cyvelix.apps.etk.base.project.filter.EtkDataFilter;
import de.cyvelix.apps.etk.base.relatedinfo.main.model.RelatedInfoConfig;
import de.cyvelix.apps.etk.base.project.filter.FilterContext;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.base.project.structure.EtkStructure;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.gui.misc.image.DefaultImages;
import de.cyvelix.framework.modules.gui.misc.images.FrameworkImage;
import de.cyvelix.framework.modules.db.DBDatabase;
import de.cyvelix.framework.modules.db.DBDatabaseDomain;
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

public class EtkProject implements ProjectContext {
    private final Path folder;
    private final EtkConfig config = new de.cyvelix.apps.etk.base.config.c();
    private final EtkDbs dbLayer;
    private final EtkDataFilter dataFilter = new EtkDataFilter(config);
    private final FilterContext filterContext = new FilterContext();
    private final List<ObserverCallback> callbacks = new CopyOnWriteArrayList<>();
    private final List<String> hiddenColumns = new ArrayList<>();
    private final Set<String> disabledExtNavPages = new LinkedHashSet<>();
    private EtkFilter filter;
    private final EtkStructure structure = new EtkStructure();
    private final EtkFieldFormatter fieldFormatter = new EtkFieldFormatter(this);
    private final ImageProvider imageProvider = new ImageProvider(this);
    private final RelatedInfoConfig relatedInfoConfig = new RelatedInfoConfig();

    protected EtkProject(Path folder) throws IOException {
        this.folder = folder;
        config.load(folder.resolve("config.properties"));
        dbLayer = new EtkDbs(folder.resolve("db"), config);
        config.setDatabase(dbLayer);
    }

    /** Opens the project in folder; every project of the stand-in is a {@link c}. */
    public static c open(Path folder) throws IOException {
        return new c(folder);
    }

    public Path getFolder() {
        return folder;
    }

    @Override
    public EtkConfig getConfig() {
        return config;
    }

    @Override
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

    /**
     * The start pages of the extended navigation hidden for this project: the setting
     * "Project/HiddenExtNavPages" (a list) and those hidden since it was opened (disableExtNavPage).
     */
    public List<String> getHiddenExtNavPages() {
        Set<String> hidden = new LinkedHashSet<>(config.getStringList("Project/HiddenExtNavPages"));
        hidden.addAll(disabledExtNavPages);
        return new ArrayList<>(hidden);
    }

    public void hideExtNavPage(String page) {
        disableExtNavPage(page);
    }

    public List<String> getHiddenPages() {
        return getHiddenExtNavPages();
    }

    public void hidePage(String page) {
        disableExtNavPage(page);
    }

    @Override
    public DBDatabase getDatabase() {
        return dbLayer.getDatabase(DBDatabaseDomain.MAIN);
    }

    public EtkDbs getEtkDbs() {
        return getDbLayer();
    }

    /** The tables as a data source (records of rows). */
    public EtkDbs getDataSource() {
        return getDbLayer();
    }

    /** The tables for reading single records and texts. */
    public EtkDbs getRecordAccess() {
        return getDbLayer();
    }

    @Override
    public String getDatabaseLanguage() {
        return getDbLanguage();
    }

    public String getDataLanguage() {
        return getDbLanguage();
    }

    /** The project's languages. */
    public List<String> getAvailableLanguages() {
        return config.bo();
    }

    @Override
    public String getLanguage() {
        return getViewerLanguage();
    }

    /** The languages to fall back on for a text missing in the viewer language ("Project/FallbackLanguages", a list). */
    public List<String> getFallbackLanguages() {
        return config.getStringList("Project/FallbackLanguages");
    }

    /** The project's filter, which refreshes the views after a change. */
    public EtkFilter getFilterHandler() {
        return getFilter();
    }

    /** The end of a filter pass (see EtkFilter.init); the stand-in's filter keeps no pass state. */
    public void finishFiltering() {
    }

    @Override
    public EtkStructure getStructure() {
        return structure;
    }

    /** The assemblies of the catalog: each K_VARI/K_VER of table KATALOG once, in table order. */
    public Set<AssemblyId> getAssemblyIds() {
        Set<AssemblyId> ids = new LinkedHashSet<>();
        for (DBDataObjectAttributes row : dbLayer.getRows("KATALOG")) {
            ids.add(new AssemblyId(row.getFieldValue("K_VARI"), row.getFieldValue("K_VER")));
        }
        return ids;
    }

    /** Every licence check of the stand-in refuses. */
    public boolean hasLicense(String module) {
        return false;
    }

    /** The shopping basket is on when "Project/BasketEnabled" is true. */
    public boolean isBasketEnabled() {
        return config.getBoolean("Project/BasketEnabled", false);
    }

    /** A project option is set when "Project/Options/<name>" is true. */
    @Override
    public boolean isOptionSet(String name) {
        return config.getBoolean("Project/Options/" + name, false);
    }

    @Override
    public boolean isFeatureEnabled(String name) {
        return isOptionSet(name);
    }

    /** Where the navigation starts: the catalog's root assembly. */
    @Override
    public AssemblyId getNavigationRoot() {
        return AssemblyId.getRootId();
    }

    @Override
    public AssemblyId getNavigationContext() {
        return getNavigationRoot();
    }

    public AssemblyId getMechanicContext() {
        return getNavigationRoot();
    }

    /** The descriptions of the tables' fields. */
    @Override
    public EtkConfig getFieldDescriptions() {
        return config;
    }

    @Override
    public EtkFieldFormatter getVisualizer() {
        return fieldFormatter;
    }

    public EtkFieldFormatter getFieldFormatter() {
        return fieldFormatter;
    }

    /** The related infos configured for the project. */
    @Override
    public RelatedInfoConfig getRelatedInfoConfig() {
        return relatedInfoConfig;
    }

    public ImageProvider getImageProvider() {
        return imageProvider;
    }

    /** The icon of a part: the host's default (blank) image. */
    public FrameworkImage getDefaultPartIcon() {
        return DefaultImages.getEmptyImage();
    }
}
