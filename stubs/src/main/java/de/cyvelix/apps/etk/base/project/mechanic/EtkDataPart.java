// Stand-in for the host's part: a MAT row; its price is the PREISE row of its P_MATNR/P_MVER in the
// project's currency and country ("Project/Currency", "Project/Country").
package de.cyvelix.apps.etk.base.project.mechanic;

import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.base.EtkDataObject;
import de.cyvelix.apps.etk.base.project.mechanic.ids.PartId;
import de.cyvelix.apps.etk.base.project.mechanic.usage.UsageSource;
import de.cyvelix.framework.modules.db.DBActionOrigin;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;


public class EtkDataPart extends EtkDataObject implements UsageSource {
    public EtkDataPart(EtkProject project, DBDataObjectAttributes attributes) {
        super(project, "MAT", attributes);
    }

    /** The part's id: M_MATNR and M_VER. */
    @Override
    public PartId getAsId() {
        return new PartId(getFieldValue("M_MATNR"), getFieldValue("M_VER"));
    }

    @Override
    public PartId getPartId() {
        return getAsId();
    }

    /** A part can be ordered when the catalog holds it (the flag is the host's check option). */
    public boolean canOrder(boolean check) {
        return existsInDB();
    }

    /** Makes this the part of the key; its other fields come with {@link #loadFields}. */
    public void setPKValues(String matNr, String version, DBActionOrigin origin) {
        attributes = new DBDataObjectAttributes();
        attributes.addField("M_MATNR", matNr);
        attributes.addField("M_VER", version);
    }

    /** The price, or null when the part has none in the current currency and country. */
    public EtkDataPrice getPriceForActCurrencyAndCountry() {
        DBDataObjectAttributes row = getPriceFromDbForActCurrencyAndCountry();
        return row == null ? null : new EtkDataPrice(project, row);
    }

    /** The price row, or null when the part has none in the current currency and country. */
    public DBDataObjectAttributes getPriceFromDbForActCurrencyAndCountry() {
        return project.getDbLayer().getRecord("PREISE", new String[]{"P_MATNR", "P_MVER", "P_WKZ", "P_LAND"},
                                              new String[]{getFieldValue("M_MATNR"), getFieldValue("M_VER"),
                                                           project.getConfig().getString("Project/Currency", "EUR"),
                                                           project.getConfig().getString("Project/Country", "DE")});
    }
}
