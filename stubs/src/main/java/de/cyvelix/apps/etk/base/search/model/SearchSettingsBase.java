// Stand-in for the host's settings of a search under the foreign-number search's names: an
// AbstractSearchSettings whose result columns are a DisplayFieldList.
package de.cyvelix.apps.etk.base.search.model;

import de.cyvelix.apps.etk.base.config.partlist.DisplayFieldList;
import de.cyvelix.apps.etk.base.project.ProjectContext;
import de.cyvelix.apps.etk.base.project.mechanic.MechanicData;

public class SearchSettingsBase extends AbstractSearchSettings {
    public SearchSettingsBase(ProjectContext project) {
        super(project, new DisplayFieldList());
    }

    @Override
    public DisplayFieldList getDisplayFields() {
        return (DisplayFieldList) getResultFieldConfig();
    }

    /** The host's mechanic data the results are shown with; the stand-in has none. */
    public MechanicData getMechanicData() {
        return null;
    }
}
