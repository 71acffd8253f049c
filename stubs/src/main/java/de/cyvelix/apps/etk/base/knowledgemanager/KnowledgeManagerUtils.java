// Stand-in for the host's knowledge manager helpers: the project's "KnowledgeManager/SynchronizationDisabled"
// switch, the configuration action (opens its window) and the synchronisation, which adds to the
// project's loaded tables the rows of the server's tables ("KnowledgeManager/ServerFolder", a folder
// beside the project with db/<TABLE>.csv) that they lack.
package de.cyvelix.apps.etk.base.knowledgemanager;

import de.cyvelix.apps.etk.base.db.EtkDbs;
import de.cyvelix.apps.etk.base.project.EtkProject;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.gui.controls.GuiWindow;

import java.io.IOException;
import java.util.List;

public class KnowledgeManagerUtils {
    public static boolean isSynchronizationDisabled(EtkProject project) {
        return project.getConfig().getBoolean("KnowledgeManager/SynchronizationDisabled", false);
    }

    public static Runnable createConfigurationAction(boolean synchronizationDisabled) {
        return () -> {
            GuiWindow window = new GuiWindow();
            window.setTitle("!!Konfiguration Service Bulletins");
            window.showModal();
        };
    }

    /** The number of rows added; none without a server folder. */
    public static int synchronize(EtkProject project) throws IOException {
        String serverFolder = project.getConfig().getString("KnowledgeManager/ServerFolder", "");
        if (serverFolder.isEmpty()) {
            return 0;
        }
        EtkDbs server = new EtkDbs(project.getFolder().resolve(serverFolder).resolve("db"));
        int added = 0;
        for (String table : new String[]{"U_SB_TREE", "U_SB_ITEM", "U_SB_DETAIL", "U_SB_NOTES"}) {
            List<DBDataObjectAttributes> localRows = project.getDB().getRows(table);
            for (DBDataObjectAttributes row : server.getRows(table)) {
                if (localRows.stream().noneMatch(local -> values(local).equals(values(row)))) {
                    project.getDB().addRow(table, row);
                    added++;
                }
            }
        }
        return added;
    }

    private static String values(DBDataObjectAttributes row) {
        StringBuilder text = new StringBuilder();
        row.forEach((name, field) -> text.append(name).append('=').append(field.getAsString()).append(';'));
        return text.toString();
    }
}
