package de.cyvelix.apps.etk.plugins.customer.cyvelix.viewerprint.catalog;

import de.cyvelix.apps.etk.base.config.EtkConfig;
import de.cyvelix.apps.etk.base.db.DatabaseAccess;
import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.apps.etk.base.project.base.AssemblyFactory;
import de.cyvelix.apps.etk.base.project.mechanic.ids.AssemblyId;

import java.util.ArrayList;

public class ViewerConfigList extends ArrayList<ViewerConfigEntry> {

    public void load(EtkConfig blockConfig) {
        // Clearing first makes load a full reload, so calling it twice never duplicates entries.
        clear();
        // Each child key under the Data node becomes one entry, in the order the config returns
        // them; no children leaves the list empty.
        for (String name : blockConfig.getChildKeys("Plugin/PrintCatalogViewer/Data")) {
            String path = "Plugin/PrintCatalogViewer/Data/" + name;

            ViewerConfigEntry entry = new ViewerConfigEntry();
            entry.readConfig(blockConfig, path);
            add(entry);
        }
    }

    /**
     * Prüft, ob für das übergebenen Element mindestens ein Viewer für den Druck konfiguriert ist.
     */
    public static boolean appliesTo(Project project, AssemblyId rootId, DatabaseAccess viewerState) {
        // When the viewer state is inactive, the config is never read and the answer is always false.
        if (viewerState.isActive()) {
            String ebene = AssemblyFactory.getAssembly(project, rootId).getEbeneName();

            ViewerConfigList list = new ViewerConfigList();
            // A fresh list is loaded on every call, so config changes are seen without caching.
            list.load((EtkConfig) viewerState.getConfig());
            for (ViewerConfigEntry entry : list) {
                // The first entry whose module types match the assembly's level decides; the rest
                // are not checked.
                if (entry.matchesEbene(ebene)) {
                    return true;
                }
            }
        }
        return false;
    }

}
