// Stand-in for the host's part hit of the extended navigation's part search: the part, the kind of
// hit, and the search's columns, values and filters it was found with.
package de.cyvelix.apps.etk.base.search.model;

import de.cyvelix.apps.etk.base.config.partlist.PartListConfig;
import de.cyvelix.apps.etk.base.config.partlist.PartListFilter;
import de.cyvelix.apps.etk.base.project.ProjectContext;
import de.cyvelix.apps.etk.base.project.mechanic.ids.PartId;

import java.util.ArrayList;
import java.util.List;

public class ExtNavPartResultEntry extends AbstractSearchResult {
    public enum ExtNavSearchNodeType {
        PART, SUBSTITUTION
    }

    private final PartListConfig partListConfig;
    private final List<String> searchValues;
    private final List<PartListFilter> filterList;
    private PartId partId = new PartId("", "");
    private ExtNavSearchNodeType nodeType = ExtNavSearchNodeType.PART;

    public ExtNavPartResultEntry(ProjectContext project, PartListConfig partListConfig, List<String> searchValues, List<PartListFilter> filterList) {
        super(project, searchValues, partListConfig == null ? new ArrayList<>() : partListConfig.getFields(), false);
        this.partListConfig = partListConfig;
        this.searchValues = searchValues;
        this.filterList = filterList;
    }

    public PartId getPartId() {
        return partId;
    }

    public void setPartId(PartId partId) {
        this.partId = partId;
    }

    public ExtNavSearchNodeType getNodeType() {
        return nodeType;
    }

    /** Fills the database columns of the row from the part's MAT record. */
    public void load() {
        for (SearchResultCell cell : resultRow.getCells()) {
            if ("MAT".equals(cell.getDisplayField().getTableName())) {
                cell.setValue(project.getDbLayer().getRows("MAT").stream()
                                      .filter(row -> row.getFieldValue("M_MATNR").equals(partId.getMatNr())
                                                     && row.getFieldValue("M_VER").equals(partId.getMVer()))
                                      .findFirst().map(row -> row.getFieldValue(cell.getDisplayField().getFieldName())).orElse(""));
            }
        }
    }

    public PartListConfig getPartListConfig() {
        return partListConfig;
    }

    public List<String> getSearchValues() {
        return searchValues;
    }

    public List<PartListFilter> getFilterList() {
        return filterList;
    }
}
