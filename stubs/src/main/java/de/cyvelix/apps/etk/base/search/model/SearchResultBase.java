// Stand-in for the host's result of a search under the foreign-number search's names: an
// AbstractSearchResult whose row is called values.
package de.cyvelix.apps.etk.base.search.model;

import de.cyvelix.apps.etk.base.config.partlist.DisplayField;
import de.cyvelix.apps.etk.base.project.ProjectContext;

import java.util.List;

public class SearchResultBase extends AbstractSearchResult {
    protected SearchResultRow values = resultRow;

    public SearchResultBase(ProjectContext project, List<String> labels, List<DisplayField> fields, boolean withPreview) {
        super(project, labels, fields, withPreview);
    }
}
