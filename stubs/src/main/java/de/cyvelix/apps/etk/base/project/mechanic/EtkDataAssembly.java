// Stand-in for the host's assembly: the KATALOG rows of one K_VARI/K_VER. Its own row (K_SACH and
// K_SVER naming itself) carries its level in K_EBENE; the other rows are its part list.
package de.cyvelix.apps.etk.base.project.mechanic;

import de.cyvelix.apps.etk.base.config.partlist.EtkEbenenDaten;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.base.EtkDataObject;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.framework.modules.db.DBDataObjectAttribute;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.gui.misc.images.FrameworkImage;

import java.util.ArrayList;
import java.util.List;

public class EtkDataAssembly extends EtkDataObject {
    private AssemblyId id;

    public EtkDataAssembly(EtkProject project, AssemblyId id) {
        super(project, "KATALOG", ownRow(project, id));
        this.id = id;
    }

    /** An assembly not yet loaded: init(project), then loadFromDB(id, fields). */
    public EtkDataAssembly() {
        super(null, "KATALOG", null);
    }

    /** Reads the assembly's own row (all fields, whatever is asked). */
    public void loadFromDB(AssemblyId id, String[] fields) {
        this.id = id;
        DBDataObjectAttributes row = ownRow(project, id);
        attributes = row == null ? new DBDataObjectAttributes() : row;
    }

    private static DBDataObjectAttributes ownRow(EtkProject project, AssemblyId id) {
        return project.getDbLayer().getRecord("KATALOG", new String[]{"K_VARI", "K_VER", "K_SACH", "K_SVER"},
                                              new String[]{id.getKVari(), id.getKVer(), id.getKVari(), id.getKVer()});
    }

    public AssemblyId getAsId() {
        return id;
    }

    /** The assembly's own part: the MAT row of its K_VARI/K_VER. */
    public EtkDataPart getPart() {
        return de.cyvelix.apps.etk.base.project.base.EtkDataObjectFactory.createPart(project, id.getKVari(), id.getKVer());
    }

    /** The heading: the text of its part's M_TEXTNR, in the database language where it is a text id. */
    public String getHeading1(int level, PartListEntryPath path) {
        EtkDataPart part = getPart();
        DBDataObjectAttribute text = part.getAttributes().getField("M_TEXTNR");
        if (text == null) {
            return "";
        }
        return text.getType() == DBDataObjectAttribute.TYPE.nNu ? text.getMultiLanguageText(project.getDbLanguage(), part) : text.getAsString();
    }

    /** The entry of its part list with the running number, null when there is none. */
    public EtkDataPartListEntry getPartListEntryFromKLfdNr(String kLfdnr) {
        for (EtkDataPartListEntry entry : getPartList(null)) {
            if (entry.getFieldValue("K_LFDNR").equals(kLfdnr)) {
                return entry;
            }
        }
        return null;
    }

    /** The assembly's own icon for its usages; the stand-in's assemblies have none (null). */
    public FrameworkImage getUsageIcon() {
        return null;
    }

    public String getEbeneName() {
        return getFieldValue("K_EBENE");
    }

    /** The entries of the assembly in table order, without its own row. */
    public List<EtkDataPartListEntry> getPartList(EtkEbenenDaten ebene) {
        List<EtkDataPartListEntry> entries = new ArrayList<>();
        for (DBDataObjectAttributes row : project.getDbLayer().findRows("KATALOG", new String[]{"K_VARI", "K_VER"},
                                                                        new String[]{id.getKVari(), id.getKVer()})) {
            if (!(row.getFieldValue("K_SACH").equals(id.getKVari()) && row.getFieldValue("K_SVER").equals(id.getKVer()))) {
                entries.add(new EtkDataPartListEntry(project, row));
            }
        }
        return entries;
    }
}
