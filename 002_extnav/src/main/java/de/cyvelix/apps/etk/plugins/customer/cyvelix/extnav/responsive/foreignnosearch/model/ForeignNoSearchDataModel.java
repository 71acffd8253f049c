package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.foreignnosearch.model;

import de.cyvelix.apps.etk.base.config.Configuration;
import de.cyvelix.apps.etk.base.config.partlist.DisplayField;
import de.cyvelix.apps.etk.base.config.partlist.DisplayFieldList;
import de.cyvelix.apps.etk.base.project.ProjectContext;
import de.cyvelix.apps.etk.base.search.model.SearchSettingsBase;
import de.cyvelix.apps.etk.base.search.model.WildCardSettings;

/**
 * Suchfeld-Informationen und Wildcard-Einstellungen der Fremdnummernsuche, gelesen aus den Konfig-Werten
 * unter dem übergebenen Pfad (CaseInSensitive, EmptySearch, ExactSearch, Fields).
 * <p>
 * Bei <code>ExactSearch</code> werden leere Suche und Suche ohne Groß-/Kleinschreibung abgeschaltet,
 * sonst werden die Wildcards aktiviert.
 */
public class ForeignNoSearchDataModel extends SearchSettingsBase {

    private boolean emptySearch;
    private boolean caseInSensitive;
    private String configPath;

    public ForeignNoSearchDataModel(ProjectContext project, String configPath) {
        super(project);
        // Assigned first because every config read below goes through getConfigPath.
        this.configPath = configPath;
        Configuration config = project.getConfig();
        // All three flags default to true when missing from the config.
        caseInSensitive = config.getBoolean(getConfigPath() + "/CaseInSensitive", true);
        emptySearch = config.getBoolean(getConfigPath() + "/EmptySearch", true);

        boolean exactSearch = config.getBoolean(getConfigPath() + "/ExactSearch", true);
        // Exact search overrides the other two settings: no empty search and case-sensitive
        // matching, whatever the config says.
        if(exactSearch) {
            emptySearch = caseInSensitive = false;
        }

        // U_FOREIGNNR is always the first search field. The config may then adjust the list.
        DisplayField foreignNoSearchField = new DisplayField("U_FOREIGNNO", "U_FOREIGNNR", false, false);
        foreignNoSearchField.setExactSearch(exactSearch);
        DisplayFieldList searchFields = new DisplayFieldList();
        searchFields.addField(foreignNoSearchField);
        searchFields.initFromConfig(config);
        setSearchFields(searchFields);

        // die Felder fuer die Suche auslesen
        loadFields();

        WildCardSettings ws = super.getWildCardSettings();
        // Prefix, suffix and infix wildcards are enabled only for non-exact search. Exact search
        // keeps the base defaults.
        if(!exactSearch) {
            ws.enableWildcardPrefix();
            ws.enableWildcardSuffix();
            ws.enableWildcardInfix();
        }

    }


    public boolean isEmptySearch() {
        return emptySearch;
    }

    public boolean isCaseInSensitive() {
        // Always false when ExactSearch is on, whatever the CaseInSensitive key holds.
        return caseInSensitive;
    }

    public String getConfigPath() {
        return configPath;
    }

    /**
     * Display fields are read from the Fields subkey, e.g.
     * Plugin/SerialStart/General/ForeignNo/Fields for the search.
     */
    private void loadFields(){
        // This loads the display fields. The search fields were built separately in the
        // constructor before this call.
        getDisplayFields().load(getProject().getConfig(), getConfigPath() + "/Fields");
    }

    /**
     * Liefert -1, wenn eine leere Suche erlaubt ist, sonst 0.
     */
    public int getSearchMode() {
        // With ExactSearch on this is always 0, because the constructor clears emptySearch.
        if (emptySearch) {
            return -1;
        }
        return 0;
    }


}
