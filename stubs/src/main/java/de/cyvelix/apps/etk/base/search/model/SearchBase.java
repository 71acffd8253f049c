// Stand-in for the host's search under the foreign-number search's names: an AbstractSearch whose
// settings are a SearchSettingsBase and whose given fields are its base search fields.
package de.cyvelix.apps.etk.base.search.model;

import de.cyvelix.apps.etk.base.config.partlist.DisplayField;
import de.cyvelix.apps.etk.base.config.partlist.DisplayFieldList;
import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayField;
import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayFields;
import de.cyvelix.apps.etk.base.project.ProjectContext;

import java.util.List;

public class SearchBase extends AbstractSearch {
    protected SearchSettingsBase settings;
    protected DisplayFieldList baseSearchFields = new DisplayFieldList();
    /** True when the search fields are merged without their values. */
    protected boolean extendedMode;

    public SearchBase(ProjectContext project, boolean initializeGuiElements) {
        super(project, initializeGuiElements);
    }

    @Override
    protected void initSettings() {
        initSearchSettings();
    }

    /** Sets the search's settings (a subclass's part). */
    protected void initSearchSettings() {
    }

    @Override
    protected void prepareResultFields() {
        resetSearchFields();
    }

    /** Builds the search fields from the base search fields (a subclass's part). */
    protected void resetSearchFields() {
    }

    /** The fields (kept as the base search fields) and their values. */
    @Override
    public void prepareSearch(EtkDisplayFields<?> fields, List<String> values) {
        super.prepareSearch(fields, values);
        baseSearchFields.clear();
        for (EtkDisplayField field : fields.getFields()) {
            DisplayField copy = new DisplayField();
            copy.assign(field);
            baseSearchFields.addField(copy);
        }
    }

    /** The search's settings: the SearchSettingsBase the subclass set. */
    @Override
    public SearchSettingsBase getSearchModel() {
        return settings;
    }

    public void resetSearch() {
        prepareSearch();
    }

    public boolean isCanceled() {
        return isCancelled();
    }

    public void showStatus(String text, int current, int max) {
        showProgress(text, current, max);
    }

    public void searchFinished() {
        finishSearch();
    }

    public boolean isSearchValid() {
        return hasValidSearchConstraints();
    }
}
