// Stand-in for the host's reader of navigation paths: "<assembly><delimiter><step>..." from a root
// assembly (K_VARI) down its part lists; a step is an entry's K_LFDNR, or its K_MATNR in a short path.
// An entry whose K_SACH/K_SVER names an assembly leads into that assembly.
package de.cyvelix.apps.etk.base.project.events;

import de.cyvelix.apps.etk.base.project.c;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataAssembly;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPartListEntry;
import de.cyvelix.apps.etk.base.project.mechanic.e;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;
import de.cyvelix.apps.etk.base.project.mechanic.ids.PartListEntryId;

import java.util.regex.Pattern;

public class s {
    /** A path that was read: its entries from the root down. */
    public static class a {
        private final e path;

        a(e path) {
            this.path = path;
        }

        public e TD() {
            return path;
        }
    }

    /** The path's entries; null when the path is empty or leads nowhere. */
    public static a a(String path, String delimiter, c project, boolean shortPath) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        String[] steps = path.split(Pattern.quote(delimiter));
        EtkDataAssembly assembly = project.getDbLayer().findRows("KATALOG", new String[]{"K_VARI", "K_SACH"}, new String[]{steps[0], steps[0]})
                .stream().findFirst().map(row -> new EtkDataAssembly(project, new AssemblyId(steps[0], row.getFieldValue("K_VER")))).orElse(null);
        e entries = new e();
        for (int i = 1; i < steps.length; i++) {
            if (assembly == null) {
                return null;
            }
            EtkDataPartListEntry found = null;
            for (EtkDataPartListEntry entry : assembly.getPartList(null)) {
                if (found == null && entry.getFieldValue(shortPath ? "K_MATNR" : "K_LFDNR").equals(steps[i])) {
                    found = entry;
                }
            }
            if (found == null) {
                return null;
            }
            entries.add(new PartListEntryId(assembly.getAsId().getKVari(), assembly.getAsId().getKVer(), found.getFieldValue("K_LFDNR")));
            String subAssembly = found.getFieldValue("K_SACH");
            assembly = subAssembly.isEmpty() ? null : new EtkDataAssembly(project, new AssemblyId(subAssembly, found.getFieldValue("K_SVER")));
        }
        return entries.isEmpty() ? null : new a(entries);
    }
}
