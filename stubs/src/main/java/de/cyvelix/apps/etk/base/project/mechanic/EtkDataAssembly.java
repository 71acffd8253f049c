// Stand-in for the host's assembly: the KATALOG rows of one K_VARI/K_VER. Its own row (K_SACH and
// K_SVER naming itself) carries its level in K_EBENE; the other rows are its part list.
package de.cyvelix.apps.etk.base.project.mechanic;

import de.cyvelix.apps.etk.base.config.partlist.EtkEbenenDaten;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.apps.etk.base.project.base.EtkDataObject;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;

import java.util.ArrayList;
import java.util.List;

public class EtkDataAssembly extends EtkDataObject {
    private final AssemblyId id;

    public EtkDataAssembly(EtkProject project, AssemblyId id) {
        super(project, "KATALOG", ownRow(project, id));
        this.id = id;
    }

    private static DBDataObjectAttributes ownRow(EtkProject project, AssemblyId id) {
        List<DBDataObjectAttributes> rows = project.getDbLayer().findRows("KATALOG", new String[]{"K_VARI", "K_VER", "K_SACH", "K_SVER"},
                                                                            new String[]{id.getKVari(), id.getKVer(), id.getKVari(), id.getKVer()});
        return rows.isEmpty() ? null : rows.get(0);
    }

    public AssemblyId getAsId() {
        return id;
    }

    public String getEbeneName() {
        return getFieldValue("K_EBENE");
    }

    /**
     * The heading: the text (table SPRACHE) of the part that the assembly's own row names
     * (K_MATNR/K_MVER, its M_TEXTNR), in the language given or else the project's language.
     */
    public String getHeading1(int index, String language) {
        String textId = new EtkDataPartListEntry(project, attributes).getPart().getFieldValue("M_TEXTNR");
        return project.getDbLayer().b("MAT.M_TEXTNR", language == null ? project.getDbLanguage() : language, textId, true);
    }

    /** The entries of the assembly in table order, without its own row. */
    public List<EtkDataPartListEntry> getPartList(EtkEbenenDaten ebene) {
        List<EtkDataPartListEntry> entries = new ArrayList<>();
        for (DBDataObjectAttributes row : project.getDbLayer().findRows("KATALOG", new String[]{"K_VARI", "K_VER"},
                                                                        new String[]{id.getKVari(), id.getKVer()})) {
            if (row != attributes) {
                entries.add(new EtkDataPartListEntry(project, row));
            }
        }
        return entries;
    }
}
