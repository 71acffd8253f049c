/*
 * Represents one row of the U_FOREIGNNO table, keyed by U_FOREIGNNR and U_BRAND, and holds a part
 * object as the single child of an aggregate. The part is created in the constructor and
 * initialised together with the entry. It gets its primary key lazily on first access through
 * getPart, which copies the entry's U_MATNR and U_MATVER fields into it. getDataObjectByTableName
 * resolves U_FOREIGNNO to the entry itself and MAT to the part.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.extnav.responsive.foreignnosearch.model;

import de.cyvelix.apps.etk.base.project.ProjectContext;
import de.cyvelix.apps.etk.base.project.base.DataObjectFactory;
import de.cyvelix.apps.etk.base.project.base.EtkDataObject;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPart;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPartList;
import de.cyvelix.framework.modules.db.DBActionOrigin;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.db.DBDataObjectList;
import de.cyvelix.util.StrUtils;

public class ExtNavEtkDataForeignNoEntry extends EtkDataObject {


    protected EtkDataPart part;


    public static final String AGGREGATE_NAME_PART = "ExtNavEtkDataForeignNoEntry.part";

    private static final String[] KEYS = new String[]{ "U_FOREIGNNR", "U_BRAND" };

    /**
     * Konstruktor
     */
    public ExtNavEtkDataForeignNoEntry() {
        super(KEYS);
        tableName = "U_FOREIGNNO";
        part = DataObjectFactory.newDataPart();

        // Aggregate befüllen
        DBDataObjectList parts = new EtkDataPartList();
        // The part is added with FROM_DB origin so that it sits in the aggregate as an existing
        // row.
        parts.add(part, DBActionOrigin.FROM_DB);

        setChildren(AGGREGATE_NAME_PART, parts);
    }



    /**
     * Konstruktor mit Projekt und Attributen
     */
    public ExtNavEtkDataForeignNoEntry(ProjectContext project, DBDataObjectAttributes attrs) {
        // this() runs first so the part and its aggregate exist before init and setAttributes use
        // them.
        this();
        if (project != null) {
            init(project);
        }
        if (attrs != null) {
            setAttributes(attrs, DBActionOrigin.FROM_DB);
        }
    }

    @Override
    public boolean init(ProjectContext project) {
        if (!super.init(project)) {
            return false;
        }

        // This is reached only if the entry's own init succeeded; its result becomes the overall
        // result.
        return part.init(project);
    }




    protected void syncPrimaryKeys(DBActionOrigin origin) {
        String matnr = getFieldValue("U_MATNR");
        String matver = getFieldValue("U_MATVER");
        // The part key is set only when StrUtils.isEmpty returns false for the number and version
        // pair; otherwise the part keeps its current key.
        if (!StrUtils.isEmpty(new String[]{ matnr, matver })) {
            part.setPKValues(matnr, matver, origin);
        }
    }

    @Override
    public ForeignNoId createId(String... values) {
        // values[0] is the foreign number and values[1] the brand, matching the KEYS order; fewer
        // than two values throws.
        return new ForeignNoId(values[0], values[1]);
    }

    @Override
    public ForeignNoId getAsId() {
        if (id == null) {
            setEmptyId(DBActionOrigin.FROM_DB);
        }
        return (ForeignNoId)id;
    }

    public EtkDataObject getDataObjectByTableName(String tableName, boolean allowCreation, boolean useFallback) {

        if (tableName.equalsIgnoreCase("U_FOREIGNNO")) {
            return this;
        }
        if (tableName.equalsIgnoreCase("MAT")) {
            return getPart();
        }

        // useFallback is not read; unknown tables throw only when creation is allowed.
        if (allowCreation) {
            throw new RuntimeException("Invalid table in data object with part: " + tableName);
        } else {
            return null;
        }
    }

    public EtkDataPart getPart() {
        // The sync runs only while the part key is empty, so later changes to U_MATNR or U_MATVER
        // do not reach an already keyed part.
        if (part.getAsId().isEmpty()) {
            syncPrimaryKeys(DBActionOrigin.FROM_DB);
        }
        return part;
    }


}
