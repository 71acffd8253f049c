package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.oemsearch.model;

import de.cyvelix.apps.etk.base.config.EtkConfig;
import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayField;
import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayFields;
import de.cyvelix.apps.etk.base.extnav.ExtNavigation;
import de.cyvelix.apps.etk.base.forms.listener.CatalogListener;
import de.cyvelix.apps.etk.base.project.ProjectContext;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.base.search.model.AbstractSearchSettings;
import de.cyvelix.apps.etk.base.search.model.WildCardSettings;

/**
 * Reads CaseInSensitive, EmptySearch, ExactSearch and Fields below configPath; the first three
 * default to true.
 */
public class OemSearchModel extends AbstractSearchSettings {

    private boolean emptySearch;
    private boolean caseInSensitive;
    private ProjectContext project;
    private String configPath;
    /**
     * Null until enterCatalog runs.
     */
    private ExtNavigation.CatalogAssembly enteredCatalogAssembly = null;
    private CatalogListener catalogListener;
    /**
     * Null until selectResult runs.
     */
    private ExtNavEtkDataOemEntry selectedEntry;

    /**
     * Konstruktor
     * @param project
     * @param configPath
     */
    public OemSearchModel(ProjectContext project, String configPath) {
        super(project);
        this.project = project;
        // Must be set before the config reads below, which build their keys from getConfigPath().
        this.configPath = configPath;
        caseInSensitive = project.getConfig().getBoolean(getConfigPath() + "/CaseInSensitive", true);
        emptySearch = project.getConfig().getBoolean(getConfigPath() + "/EmptySearch", true);
        boolean isExactSearch = project.getConfig().getBoolean(getConfigPath() + "/ExactSearch", true);
        // ExactSearch overrides the other two keys. With all defaults the search is exact,
        // case-sensitive and refuses empty input.
        if (isExactSearch) {
            emptySearch = false;
            caseInSensitive = false;
        }

        // OEM-Feld generieren
        EtkDisplayFields resultFields = new EtkDisplayFields();
        // The only search field is column U_OEMNO of table U_OEMNO. Its exact-match flag follows
        // ExactSearch.
        EtkDisplayField field = new EtkDisplayField("U_OEMNO", "U_OEMNO", false, false);
        field.setExactMatch(isExactSearch);
        resultFields.addField(field);
        resultFields.loadStandards(project.getConfig());
        setSearchFields(resultFields);
        // Needs configPath, so it runs after configPath is set above. The result fields come from
        // the Fields key below that path.
        initResultFields();
        // Wildcards are always in use and never read from config. Leading, trailing and inner
        // wildcards are enabled only for non-exact search.
        WildCardSettings wcs = new WildCardSettings() {
            public boolean useWildCards() {
                return true;
            }

            @Override
            public void readFromConfig(EtkConfig config) {
            }
        };
        if (!isExactSearch) {
            wcs.enableTrailingWildCard();
            wcs.enableLeadingWildCard();
            wcs.enableInnerWildCard();
        }
        setWildCardSettings(wcs);

    }


    /**
     * Always false when ExactSearch is set, which is the default.
     */
    public boolean isEmptySearch() {
        return emptySearch;
    }

    /**
     * Always false when ExactSearch is set, which is the default.
     */
    public boolean isCaseInSensitive() {
        return caseInSensitive;
    }

    @Override
    public ProjectContext getProject() {
        return project;
    }


    public void setCatalogListener(CatalogListener catalogListener) {
        this.catalogListener = catalogListener;
    }

    public ExtNavigation.CatalogAssembly getEnteredCatalogAssembly() {
        return enteredCatalogAssembly;
    }

    public String getConfigPath() {
        return configPath;
    }

    private void setEnteredCatalogAssembly(ExtNavigation.CatalogAssembly enteredCatalogAssembly) {
        this.enteredCatalogAssembly = enteredCatalogAssembly;
    }

    private void initResultFields() {
        getResultFieldConfig().load(getProject().getConfig(),
                getConfigPath() + "/Fields");
    }

    public ExtNavEtkDataOemEntry getSelectedEntry() {
        return selectedEntry;
    }

    public void enterCatalog(AssemblyId assemblyId) {
        // The assembly is stored before the optional listener is notified, so the listener can
        // read it.
        setEnteredCatalogAssembly(ExtNavigation.createCatalogAssembly(project, project.getNavigationContext(), assemblyId));
        if (catalogListener != null) {
            catalogListener.onEnterCatalog();
        }
    }

    /**
     * Depends only on emptySearch: -1 when empty search is allowed, otherwise 0.
     */
    public int getMinSearchLength() {
        if (emptySearch) {
            return -1;
        } else {
            return 0;
        }
    }

    public void selectResult(OemSearchResult selectedResult) {
        // getEntry also fills the result's cells. The result must have an entry, whose module
        // number and version select the catalog to enter.
        selectedEntry = selectedResult.getEntry();
        enterCatalog(selectedResult.getEntry().getAssemblyId());
    }
}
