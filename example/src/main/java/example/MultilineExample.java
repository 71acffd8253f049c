package example;

import de.cyvelix.apps.etk.base.config.partlist.b;
import de.cyvelix.apps.etk.base.config.partlist.e;
import de.cyvelix.apps.etk.base.project.base.EtkDataObjectFactory;
import de.cyvelix.apps.etk.base.project.c;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataAssembly;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPartListEntry;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.multiline.MultilinePlugin;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.table.p;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The host's part for 005_multiline: shows each assembly's part list with the columns its level
 * names ("Ebenen/<level>/Fields"), asking the plug-in for each column's header and each cell.
 */
public class MultilineExample {
    public static void main(String[] args) throws Exception {
        c project = Host.open(args);
        MultilinePlugin plugin = new MultilinePlugin();
        plugin.setProject(project);

        // One entry per K_VARI and K_VER pair, in the order the rows come, so a part list with
        // many rows is shown once.
        Set<AssemblyId> assemblies = new LinkedHashSet<>();
        for (DBDataObjectAttributes row : project.getDbLayer().getRows("KATALOG")) {
            assemblies.add(new AssemblyId(row.getFieldValue("K_VARI"), row.getFieldValue("K_VER")));
        }
        for (AssemblyId id : assemblies) {
            EtkDataAssembly assembly = EtkDataObjectFactory.loadAssembly(project, id);
            String level = assembly.getEbeneName();
            System.out.println("Part list " + id + " (" + level + ")");
            List<b> columns = new ArrayList<>();
            for (String column : project.getConfig().getStringList("Ebenen/" + level + "/Fields")) {
                // Split at the first '.' only: "KATALOG.K_MENGE" gives table KATALOG and field
                // K_MENGE; an entry without a dot throws at tableAndField[1].
                String[] tableAndField = column.split("\\.", 2);
                columns.add(new b(new e(tableAndField[0], tableAndField[1])));
            }
            for (b column : columns) {
                // A null header leaves the column to the viewer.
                GuiLabel header = plugin.b(level, column);
                System.out.println("  header " + column.getKey().getTableName() + "." + column.getKey().getFieldName() + ": "
                                   + (header == null ? "(viewer's own)" : header.getText()));
            }
            for (EtkDataPartListEntry entry : assembly.getPartList(null)) {
                StringBuilder line = new StringBuilder("  row " + entry.getFieldValue("K_LFDNR") + ":");
                for (b column : columns) {
                    // A null cell leaves the value to the viewer, as with the header.
                    p cell = plugin.a(level, column, entry, null);
                    line.append(" | ").append(cell == null ? "(viewer's own)" : cell.getValue());
                }
                System.out.println(line);
            }
        }
    }
}
