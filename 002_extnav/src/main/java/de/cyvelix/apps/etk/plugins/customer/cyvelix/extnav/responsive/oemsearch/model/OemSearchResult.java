package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.oemsearch.model;

import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayField;
import de.cyvelix.apps.etk.base.config.search.DefaultResultFields;
import de.cyvelix.apps.etk.base.project.ProjectContext;
import de.cyvelix.apps.etk.base.project.mechanic.MechanicEntry;
import de.cyvelix.apps.etk.base.search.model.AbstractSearchResult;
import de.cyvelix.apps.etk.base.search.model.SearchResultCell;
import de.cyvelix.framework.modules.gui.misc.panel.GuiPanel;

import java.util.List;

import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * A OEM search result.
 * The entry is split in to several display fields. To minimize usage of memory the fields are loaded if necessary (on demand)
 */
public class OemSearchResult extends AbstractSearchResult {

    /**
     * Null until setEntry; getOemId then falls back to an empty OemId.
     */
    private ExtNavEtkDataOemEntry entry;
    private MechanicEntry mechanicEntry;
    private boolean loaded;

    /**
     * Constructor
     *
     * @param project            project
     * @param complexResultNames list of search result names
     * @param fields             result fields
     * @param mechanicEntry      the mechanic entry that is associated with this entry
     */
    public OemSearchResult(ProjectContext project, List<String> complexResultNames, List<EtkDisplayField> fields, MechanicEntry mechanicEntry) {
        super(project, complexResultNames, fields, false);
        this.mechanicEntry = mechanicEntry;
    }

    public void setEntry(ExtNavEtkDataOemEntry entry) {
        this.entry = entry;
    }

    /**
     * Equality uses only brand and OEM number, so rows differing in other columns count as
     * duplicates. All results without an entry compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof OemSearchResult) {
            OemSearchResult other = (OemSearchResult)o;
            if (getOemId().equals(other.getOemId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hashes the same two parts as equals, keeping the two consistent.
     */
    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(getOemId().getBrand());
        builder.append(getOemId().getOemNo());
        return builder.toHashCode();
    }

    /**
     * Laden der Daten und in die Zellen schreiben
     */
    public void load() {
        // Cells are filled only once. releaseAttributes does not reset this flag, so later calls
        // will not refill the cells.
        if (loaded) {
            return;
        }

        for (int i = 0; i < resultRow.getCells().size(); i++) {
            SearchResultCell currentCell = resultRow.getCell(i);
            // Only database fields take values from the entry; other cells keep what they have.
            // Requires an entry to be set.
            if (currentCell.getDisplayField().getKey().isDatabaseField()) {
                currentCell.setValue(entry.getDisplayValue(currentCell.getDisplayField().getKey().getFieldName(), project.getDbLanguage()));
            }
        }
        loaded = true;
    }

    /**
     * Delivers null since no preview data for OEM entries is available
     *
     * @return
     */
    public GuiPanel getPreviewPanel() {
        return null;
    }

    /**
     * Returns the field configuration used by this result
     *
     * @return
     */
    public DefaultResultFields getDefaultResultFields() {
        return DefaultResultFields.OEM;
    }

    public void releaseAttributes() {
        if (entry != null) {
            entry.unloadAttributes();
        }
    }

    public OemId getOemId() {
        if (entry != null) {
            return entry.getAsId();
        }
        return new OemId();
    }

    /**
     * Delivers the current entry and ensures that the attributes are loaded
     *
     * @return
     */
    public ExtNavEtkDataOemEntry getEntry() {
        // Calling this fills the cells as a side effect.
        load();
        return entry;
    }

}
