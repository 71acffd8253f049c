// Stand-in for the host's part search of the extended navigation: search settings (AbstractSearchSettings)
// of its project with its config path (its search fields at <path>/Fields), the settings of its usage
// lists and its loading flag.
package de.cyvelix.apps.etk.base.extnav.search.core;

import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayField;

import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayFields;
import de.cyvelix.apps.etk.base.config.partlist.PartListSettings;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.search.model.AbstractSearchSettings;

public class ExtNavSearchBase extends AbstractSearchSettings {
    private final EtkProject project;
    private final PartListSettings partListSettings = new PartListSettings();
    private String searchConfigPath = "";
    private boolean loading;

    public ExtNavSearchBase(EtkProject project) {
        super(project);
        this.project = project;
    }

    @Override
    public EtkProject getProject() {
        return project;
    }

    /** The search fields are the configured list "<configPath>/Fields" (TABLE.FIELD names). */
    public void loadSearchConfig(String configPath) {
        this.searchConfigPath = configPath;
        EtkDisplayFields<EtkDisplayField> fields = new EtkDisplayFields<>();
        fields.load(project.getConfig(), configPath + "/Fields");
        setSearchFields(fields);
    }

    /** The fields the result shows. */
    public EtkDisplayFields getResultDisplayFields() {
        return getResultFieldConfig();
    }

    public PartListSettings getPartListSettings() {
        return partListSettings;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
