package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.foreignnosearch.model;

import de.cyvelix.apps.etk.base.config.partlist.DisplayField;
import de.cyvelix.apps.etk.base.config.search.DefaultResultFields;
import de.cyvelix.apps.etk.base.project.ProjectContext;
import de.cyvelix.apps.etk.base.project.mechanic.MechanicData;
import de.cyvelix.apps.etk.base.search.model.ResultValue;
import de.cyvelix.apps.etk.base.search.model.SearchResultBase;
import de.cyvelix.framework.modules.gui.misc.style.RowStyle;

import java.util.List;

import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Search hit for one foreign-number entry. Its display values are filled on the first call to
 * load().
 */
public class ForeignNoSearchResult extends SearchResultBase {

    /**
     * Null until setEntry. getId falls back to an empty id, but load needs an entry for every
     * visible field.
     */
    private ExtNavEtkDataForeignNoEntry entry;
    private MechanicData mechanic;


    /**
     * Set by the first load. Nothing shown here clears it again.
     */
    private boolean loaded;

    public ForeignNoSearchResult(ProjectContext project, List<String> searchFieldLabels, List<DisplayField> visibleSearchFields, MechanicData mechanic) {
        super(project, searchFieldLabels, visibleSearchFields, false);
        this.mechanic = mechanic;
    }

    public void setEntry(ExtNavEtkDataForeignNoEntry entry){
        this.entry = entry;
    }

    /**
     * Equality and hashCode both rest on foreign number and brand. Two results for the same id are
     * therefore equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ForeignNoSearchResult) {
            ForeignNoSearchResult result = (ForeignNoSearchResult)o;
            return getId().equals(result.getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(getId().getForeignNo());
        builder.append(getId().getBrand());
        return builder.toHashCode();
    }


    public void load(){
        if(loaded){
            return;
        }
        // Only visible fields are resolved. The field's table selects the entry or its part, and
        // any other table throws.
        for(int i=0; i < values.getList().size(); i++){
            ResultValue value = values.getValue(i);
            if(value.getField().getDefinition().isVisible()){
                value.setValue(entry.getDataObjectByTableName(value.getField().getDefinition().getTableName(), true).getDisplayValue(value.getField().getDefinition().getFieldName(), project.getDbLanguage()));

            }
        }
        // Values are computed once. Later calls return at once, and unloadEntry does not clear
        // this flag.
        loaded = true;
    }

    public RowStyle getRowStyle() {
        return null;
    }

    public DefaultResultFields getDefaultResultFields() {
        return DefaultResultFields.FOREIGN_NO;
    }

    /**
     * Without an entry nothing happens. loaded stays true, so load does not refill the values
     * afterwards.
     */
    public void unloadEntry(){
        if(entry != null) {
            entry.unloadAttributes();
        }
    }

    public ForeignNoId getId(){
        if(entry != null) {
            return entry.getAsId();
        }
        else{
            // Without an entry an empty id is returned, so equals and hashCode work before
            // setEntry.
            return new ForeignNoId();
        }
    }

    /**
     * load runs first, so the returned entry comes with the result's values filled.
     */
    public ExtNavEtkDataForeignNoEntry getEntry() {
        load();
        return entry;
    }
}
