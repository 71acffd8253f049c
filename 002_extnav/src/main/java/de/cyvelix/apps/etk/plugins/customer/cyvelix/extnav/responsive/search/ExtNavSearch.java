/*
 * Holds the settings and selection state for a part search in extended navigation. The constructor
 * reads the search filters, display text, text-number column, expand mode, minimum search length
 * and result limit from config entries below configPath. openCatalog turns a chosen usage into an
 * active catalog node and remembers the picked entry and its owner assembly, then tells the
 * registered catalog listener. getPartListEntryId reads that remembered state, so it must run
 * after openCatalog or createNode.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.search;

import de.cyvelix.apps.etk.base.config.EtkConfig;
import de.cyvelix.apps.etk.base.config.partlist.PartListColumn;
import de.cyvelix.apps.etk.base.extnav.ExtNavNavigator;
import de.cyvelix.apps.etk.base.extnav.search.core.ExtNavSearchBase;
import de.cyvelix.apps.etk.base.extnav.search.core.SearchPartFilter;
import de.cyvelix.apps.etk.base.extnav.ExtNavNodeResult;
import de.cyvelix.apps.etk.base.extnav.config.ExtNavBaseConsts;
import de.cyvelix.apps.etk.base.forms.events.OnEnterCatalogListener;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.base.project.mechanic.ids.PartListEntryId;
import de.cyvelix.apps.etk.base.search.model.ExtNavPartResultEntry;
import de.cyvelix.apps.etk.base.search.model.WildCardSettings;
import de.cyvelix.apps.etk.base.usage.model.UsageContext;
import de.cyvelix.framework.modules.gui.session.GuiSession;
import de.cyvelix.framework.utils.EtkMultiSprache;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class ExtNavSearch extends ExtNavSearchBase {

    protected EtkProject project;
    private String configPath;
    private OnEnterCatalogListener catalogListener;
    private ExtNavNavigator.CatalogNode catalogNode = null;
    private WildCardSettings wildCardSettings;
    /**
     * Defaults to 1 and is replaced by loadMinSearchLength in the constructor.
     */
    private int minSearchLength = 1;
    private int searchLimit = -1;
    /**
     * Filters are keyed by their display name in config order; a later filter whose name equals an
     * earlier one replaces it but keeps the earlier position.
     */
    private LinkedHashMap<EtkMultiSprache, SearchPartFilter> filters = new LinkedHashMap<>();
    private EtkMultiSprache displayText;
    protected ExtNavBaseConsts.ExpandMode expandMode = ExtNavBaseConsts.ExpandMode.DEFAULT;

    private int maxUsageNodes = -1;
    /**
     * Stays 0 when no result column matches the text-number field.
     */
    private int textNrIndex = 0;
    /**
     * Set by createNode and read by getPartListEntryId, so both stay null until a catalog is
     * opened.
     */
    private ExtNavPartResultEntry selectedEntry;
    private AssemblyId assemblyId;
    private SearchPartFilter selectedFilter;

    public ExtNavSearch(EtkProject project, String configPath) {
        super(project);
        this.project = project;
        this.configPath = configPath;

        loadFilters();
        loadSearchConfig(configPath);
        loadTextNrIndex();
        loadExpandMode();
        loadMinSearchLength();
        loadSearchLimit();
    }

    private void loadTextNrIndex() {
        // Scans every result column, so when several columns match, the last match sets the index.
        for (PartListColumn column : (List<PartListColumn>) getResultDisplayFields().getFields()) {
            if (column.getFieldDefinition().getFieldName().equals(getTextNrFieldName())) {
                textNrIndex = getResultDisplayFields().getFields().indexOf(column);
            }
        }
    }

    /**
     * Subclasses may override this to look up the text number in another field.
     */
    protected String getTextNrFieldName() {
        return "M_TEXTNR";
    }

    private void loadExpandMode() {
        GuiSession session = GuiSession.getCurrentSession();
        // Without a current session, expandMode keeps its DEFAULT value.
        if (session==null) {
            return;
        }
        setExpandMode(ExtNavBaseConsts.ExpandMode.fromValue(session.getStartParameters().getParameter("expandExtNavResult", "")));
    }

    private void loadFilters() {
        EtkConfig config = project.getConfig();
        // For a child key such as F1, the Name, ListTypes and ID values are read below
        // getConfigPath()+"/SearchPartFilter/Filter/F1", and a missing ID becomes "".
        for (String filterKey : config.getChildKeys(getConfigPath()+"/SearchPartFilter/Filter")) {
            EtkMultiSprache name = config.getMultiLanguage(getConfigPath()+"/SearchPartFilter/Filter/"+filterKey+"/Name");
            List listTypes = config.getList(getConfigPath()+"/SearchPartFilter/Filter/"+filterKey+"/ListTypes");
            String id = config.getString(getConfigPath()+"/SearchPartFilter/Filter/"+filterKey+"/ID", "");
            SearchPartFilter filter = new SearchPartFilter(project);
            filter.setListTypes(listTypes);
            filter.setId(id);
            filters.put(name, filter);
        }
        displayText = config.getMultiLanguageText(getConfigPath()+"/SearchPartFilter/DisplayText", "");
    }

    public boolean isFilterActive() {
        // Reads the Active attribute of the SearchPartFilter node, and it is false when the
        // attribute is absent.
        return project.getConfig().getAttributeBoolean(getConfigPath()+"/SearchPartFilter", "Active", false);
    }

    public LinkedHashMap<EtkMultiSprache, SearchPartFilter> getFilters() {
        // Returns a new map, so callers can't add or remove filters here, though the filter
        // objects are shared.
        return new LinkedHashMap<>(filters);
    }

    public void setSelectedFilter(SearchPartFilter selectedFilter) {
        this.selectedFilter = selectedFilter;
    }

    public SearchPartFilter getSelectedFilter() {
        return selectedFilter;
    }

    public EtkMultiSprache getDisplayText() {
        return displayText;
    }

    public int getMaxUsageNodes() {
        return maxUsageNodes;
    }

    public void setMaxUsageNodes(int maxUsageNodes) {
        this.maxUsageNodes = maxUsageNodes;
    }

    private void loadMinSearchLength() {
        // Falls back to 1 when MinSearchLength is not configured.
        minSearchLength = project.getConfig().getInteger(getConfigPath()+"/MinSearchLength", 1);
    }

    private void loadSearchLimit() {
        // Falls back to -1 when searchLimit is not configured.
        searchLimit = project.getConfig().getInteger(getConfigPath()+"/searchLimit", -1);
    }

    @Override
    public WildCardSettings getWildCardSettings() {
        // Built and loaded from the project config on the first call, then cached for later calls.
        if (wildCardSettings == null) {
            wildCardSettings = new WildCardSettings();
            wildCardSettings.load(project.getConfig());
        }
        return wildCardSettings;
    }

    public int getTextNrIndex() {
        return textNrIndex;
    }

    @Override
    public EtkProject getProject() {
        return project;
    }

    public void setCatalogListener(OnEnterCatalogListener catalogListener) {
this.catalogListener=catalogListener;
    }

    public ExtNavNavigator.CatalogNode getCatalogNode() {
        return catalogNode;
    }

    public PartListEntryId getPartListEntryId() {
        // Throws NullPointerException if called before createNode has stored an entry.
        ExtNavPartResultEntry.ExtNavSearchNodeType type = selectedEntry.getNodeType();
        return ExtNavNavigator.getPartListEntryId(assemblyId, selectedEntry.getPartId(),
                      type, getProject());
    }

    public void openCatalog(UsageContext usageContext, ExtNavPartResultEntry entry) {
        // The node is stored before the listener runs, so onEnterCatalog can already read it
        // through getCatalogNode.
        setCatalogNode(createNode(usageContext, entry));
        if (catalogListener!=null) {
            catalogListener.onEnterCatalog();
        }
    }

    protected ExtNavNavigator.CatalogNode createNode(UsageContext usageContext, ExtNavPartResultEntry entry) {
        // The found node and its path become the content of the new catalog node.
        ExtNavNodeResult extNav = ExtNavNavigator.findNode(usageContext, project);
        selectedEntry = entry;
        // Rebuilds the assembly id from the KVari and KVer of the usage's owner assembly, for
        // later use by getPartListEntryId.
        assemblyId = new AssemblyId(usageContext.getPartListEntry().getOwnerAssemblyId().getKVari(),
                                    usageContext.getPartListEntry().getOwnerAssemblyId().getKVer());
        ExtNavNavigator.CatalogNode catalogNode = new ExtNavNavigator.CatalogNode();
        catalogNode.setNode(extNav.node, extNav.nodePath);
        catalogNode.setActive(true);

        return catalogNode;
    }

    public ExtNavBaseConsts.ExpandMode getExpandMode() {
        return expandMode;
    }

    public void setExpandMode(ExtNavBaseConsts.ExpandMode expandMode) {
        this.expandMode = expandMode;
    }

    protected void setCatalogNode(ExtNavNavigator.CatalogNode catalogNode) {
        this.catalogNode = catalogNode;
    }

    public int getMinSearchLength() {
        return minSearchLength;
    }

    public int getSearchLimit() {
        return searchLimit;
    }

    public boolean isSearchInSubst() {
        // The SearchInSubst setting counts only when the History module is available and the
        // config version is at least 5.1; with version 5.0 this returns false whatever the setting
        // says.
        if (project.getConfig().getModuleInfo().isModuleAvailable("History") && project.getConfig().getConfigVersion() >= 5.1) {
            return project.getConfig().getBoolean(configPath + "/SearchInSubst", false);
        }
        return false;
    }

    public Set<AssemblyId> getAssemblyIds() {
            return project.getAssemblyIds();
    }

    /**
     * Accepts every entry; subclasses can override this to reject some.
     */
    public boolean acceptsEntry(UsageContext usageContext, ExtNavPartResultEntry entry) {
        return true;
    }

    public String getConfigPath() {
        return configPath;
    }

}
