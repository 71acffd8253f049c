// Stand-in for the host's result of a search: its project and its row (one cell per result column,
// labelled with the search value of that column). SearchResult, SearchResultEntry, SearchHit and
// SearchItem are its other names; SearchResultBase and ExtNavPartResultEntry are kinds of it.
package de.cyvelix.apps.etk.base.search.model;

import de.cyvelix.apps.etk.base.config.partlist.DisplayField;
import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayField;
import de.cyvelix.apps.etk.base.config.search.DefaultResultFields;
import de.cyvelix.apps.etk.base.db.TableFieldHelper;
import de.cyvelix.apps.etk.base.project.ProjectContext;

import java.util.List;

public class AbstractSearchResult implements SearchResult, SearchResultEntry, SearchHit, SearchItem {
    protected ProjectContext project;
    protected SearchResultRow resultRow = new SearchResultRow();

    /**
     * The columns' cells; a label is the search value given for that column ("" past the given ones). Without
     * columns, the result's default result fields are its columns.
     */
    public AbstractSearchResult(ProjectContext project, List<String> labels, List<? extends EtkDisplayField> fields, boolean withPreview) {
        this.project = project;
        if (fields.isEmpty() && (getDefaultResultFields() != null)) {
            fields = TableFieldHelper.getTableFields(getDefaultResultFields().getTableName(), project).getFields();
        }
        for (int i = 0; i < fields.size(); i++) {
            EtkDisplayField field = fields.get(i);
            String label = labels != null && i < labels.size() ? labels.get(i) : "";
            resultRow.addCell(field instanceof DisplayField ? new ResultValue((DisplayField) field, label) : new SearchResultCell(field, label));
        }
    }

    /** The set of default result columns of this kind of result; none for a plain result. */
    public DefaultResultFields getDefaultResultFields() {
        return null;
    }

    @Override
    public ProjectContext getProject() {
        return project;
    }

    /** Fills the row's values (a subclass's part). */
    public void load() {
    }

    public SearchResultRow getResultRow() {
        return resultRow;
    }
}
