// Stand-in for the host's settings of a search: its project, search fields, result columns, wildcard
// settings, whether the hit limit was reached and whether its result list is expanded. PartSearchModel,
// SearchResultsModel and SearchContext are its other names.
package de.cyvelix.apps.etk.base.search.model;

import de.cyvelix.apps.etk.base.config.EtkConfig;
import de.cyvelix.apps.etk.base.config.partlist.DisplayField;
import de.cyvelix.apps.etk.base.config.partlist.DisplayFieldList;
import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayField;
import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayFields;
import de.cyvelix.apps.etk.base.config.partlist.SearchFieldList;
import de.cyvelix.apps.etk.base.project.ProjectContext;
import de.cyvelix.apps.etk.base.project.mechanic.MechanicEntry;

public class AbstractSearchSettings implements PartSearchModel, SearchContext {
    private final ProjectContext project;
    private final SearchFieldList searchFields = new SearchFieldList();
    private final EtkDisplayFields<?> resultFields;
    private WildCardSettings wildCardSettings = new WildCardSettings();
    private boolean limitReached;
    private boolean expanded;

    public AbstractSearchSettings(ProjectContext project) {
        this(project, new DisplayFieldList());
    }

    protected AbstractSearchSettings(ProjectContext project, EtkDisplayFields<?> resultFields) {
        this.project = project;
        this.resultFields = resultFields;
    }

    @Override
    public ProjectContext getProject() {
        return project;
    }

    /** Takes over the columns searched in. */
    public void setSearchFields(EtkDisplayFields<?> fields) {
        searchFields.clear();
        for (EtkDisplayField field : fields.getFields()) {
            searchFields.addField(DisplayField.of(field));
        }
    }

    @Override
    public SearchFieldList getSearchFields() {
        return searchFields;
    }

    /** The columns of a result row. */
    @SuppressWarnings("rawtypes")
    public EtkDisplayFields getResultFieldConfig() {
        return resultFields;
    }

    @SuppressWarnings("rawtypes")
    public EtkDisplayFields getResultFields() {
        return getResultFieldConfig();
    }

    /** The project's configuration. */
    public EtkConfig getConfig() {
        return project.getConfig();
    }

    @Override
    public EtkDisplayFields<?> getDisplayFields() {
        return resultFields;
    }

    public WildCardSettings getWildCardSettings() {
        return wildCardSettings;
    }

    public void setWildCardSettings(WildCardSettings wildCardSettings) {
        this.wildCardSettings = wildCardSettings;
    }

    /** The options a query applies to the search values: the wildcard settings. */
    public WildCardSettings getSearchOptions() {
        return getWildCardSettings();
    }

    /** The host's mechanic entry the results are shown with; the stand-in has none. */
    public MechanicEntry getMechanicEntry() {
        return null;
    }

    /** The host's search mode (0: normal). */
    @Override
    public int getSearchMode() {
        return 0;
    }

    /** The stand-in's searches run in the caller's thread. */
    @Override
    public boolean isAsyncSearch() {
        return false;
    }

    /** The columns of the result list. */
    @Override
    public EtkDisplayFields<?> getContent() {
        return resultFields;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setResultLimitReached(boolean limitReached) {
        setLimitReached(limitReached);
    }

    public void setMaxHitsReached(boolean limitReached) {
        setLimitReached(limitReached);
    }

    @Override
    public boolean isLimitReached() {
        return limitReached;
    }

    @Override
    public void setLimitReached(boolean limitReached) {
        this.limitReached = limitReached;
    }
}
