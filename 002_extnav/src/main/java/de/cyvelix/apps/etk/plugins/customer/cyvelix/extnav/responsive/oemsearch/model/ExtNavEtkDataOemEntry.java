/*
 * Maps one row of the U_OEMNO table, keyed by brand and OEM number, whose identity is an OemId and
 * which also points to an assembly through its module number and version fields.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.oemsearch.model;

import de.cyvelix.apps.etk.base.project.ProjectContext;
import de.cyvelix.apps.etk.base.project.base.EtkDataObject;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.framework.modules.db.DBActionOrigin;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;

public class ExtNavEtkDataOemEntry extends EtkDataObject {

    /**
     * Key order matters: createId reads idValues[0] as brand and idValues[1] as OEM number.
     */
    private static final String[] KEYS = new String[]{ "U_BRAND", "U_OEMNO" };

    public ExtNavEtkDataOemEntry() {
        super(KEYS);
        tableName = "U_OEMNO";
    }

    public ExtNavEtkDataOemEntry(ProjectContext project, DBDataObjectAttributes attributes) {
        this();
        // A null project or null attributes just skips that step, leaving a bare object.
        if (project != null) {
            init(project);
        }

        if (attributes != null) {
            setAttributes(attributes, DBActionOrigin.FROM_DB);
        }
    }

    public AssemblyId getAssemblyId() {
        // Module number and version are plain fields, not part of the key.
        return new AssemblyId(getFieldValue("U_MODNO"), getFieldValue("U_MODVER"));
    }

    @Override
    public OemId createId(String... idValues) {
        return new OemId(idValues[0], idValues[1]);
    }

    @Override
    public OemId getAsId() {
        // With no id yet, setEmptyId is called before the cast.
        if (id == null) {
            setEmptyId(DBActionOrigin.FROM_DB);
        }
        return (OemId)id;
    }

}
