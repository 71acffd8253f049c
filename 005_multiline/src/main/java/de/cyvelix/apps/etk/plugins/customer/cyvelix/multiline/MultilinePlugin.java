package de.cyvelix.apps.etk.plugins.customer.cyvelix.multiline;

import de.cyvelix.apps.etk.base.config.partlist.b;
import de.cyvelix.apps.etk.base.mechanic.listview.forms.g;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPartListEntry;
import de.cyvelix.apps.etk.base.project.mechanic.e;
import de.cyvelix.apps.etk.plugins.AbstractJavaViewerPlugin;
import de.cyvelix.apps.etk.plugins.customer.cyvelix.multiline.settings.MultilineWorker;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.table.p;

/**
 * Plugin für den javaViewer
 *
 */
public class MultilinePlugin extends AbstractJavaViewerPlugin implements g {

    @Override
    public String getInternalPluginName() {
        return "Multiline";
    }

    @Override
    public String getOfficialPluginName() {
        return "!!Multiline Plug-in";
    }

    @Override
    public String getPluginVersion() {
        return "1.0";
    }

    @Override
    public String getRequiredInternalAppName() {
        return "javaviewer";
    }

    /**
     * Erzeugt für diese Stückliste im Stücklistenbaum für jedes Feld eine Spalten-Überschrift
     * könnte der Einfachheit halber in der SettingsEinträge für jedes Feld hinterlegt und dann hier eine einzige
     * Überschrift zurückgegeben werden: Überschrift muesste dann fuer jeden Einstellungseintrag gleich sein.
     *
     * @return {@link GuiLabel} Label-Instanz oder <code>null</code>
     */
    @Override
    public GuiLabel b(String internalPartListName, b tableContext) {
        //Plugin wird nur angewendet wenn es aktiviert und geladen wurde und mit die PartList-Konfig mit dem Plugin
        //assoziiert wurde
        if (MultilineWorker.getInstance().isMultilineApplicable(internalPartListName, tableContext)) {
            // The label comes from the same mapping that isMultilineApplicable just found, so a
            // column with a header also gets cells from the same replacement.
            return MultilineWorker.getInstance().createLabel(internalPartListName, tableContext);
        }
        // Null leaves the column header to the viewer's default handling for fields that no
        // mapping covers.
        return null;
    }

    /**
     * Fuest eine Tabellen-Zelle in eine Stuckliste ein.
     *
     * @return {@link p} Tabellenzellen-Instanz oder <code>null</code>
     */
    @Override
    public p a(String internalPartListName, b tableContext, EtkDataPartListEntry partListEntry,
               e etkConfig) {
        // Both the header and the cell check apply with the same part list name and field, so
        // headers and cells stay consistent for a column.
        if (MultilineWorker.getInstance().isMultilineApplicable(internalPartListName, tableContext)) {
            // The worker looks up the mapping again by the entry's own level name rather than
            // internalPartListName, so the two names must match for the cell to be filled.
            return MultilineWorker.getInstance().createTableCell(tableContext, partListEntry, etkConfig);
        }
        return null;
    }

    @Override
    public String getRequiredAppVersion() {
        // The plugin needs this application version or a later one.
        return "7.24.2.13";
    }
}
