/*
 * Reads the plugin's replacements and mappings from the project configuration once per session. It
 * answers, for a column given by part list name and the table and field of the table context,
 * whether a replacement applies and which header label or cell it produces. getInstance creates
 * and stores the worker, load fills both lists and narrows the mappings to one variant, and the
 * three lookup methods all go through findReplacement. The plugin calls isMultilineApplicable
 * first and only then createLabel or createTableCell, which repeat the same lookup.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.multiline.settings;

import de.cyvelix.apps.etk.base.config.c;
import de.cyvelix.apps.etk.base.project.mechanic.EtkDataPartListEntry;
import de.cyvelix.framework.modules.gui.controls.GuiLabel;
import de.cyvelix.framework.modules.gui.controls.table.p;

/**
 * Singleton-Klasse für das ganze Plug-in...
 */
public class MultilineWorker {
    private ReplacementList replacements;
    private MappingList mappings;

    /**
     * One worker per GUI session, kept under "CyvelixMultilineWorker"; the config is read only
     * once, when the session first needs it.
     */
    public static MultilineWorker getInstance() {
        de.cyvelix.framework.modules.gui.session.b sessionContext = de.cyvelix.framework.modules.gui.session.b.dLG();
        MultilineWorker worker = (MultilineWorker)sessionContext.aeu("CyvelixMultilineWorker");
        if (worker == null) {
            worker = new MultilineWorker();
            // load runs before the worker is stored, so if it throws, nothing is stored and the
            // next call tries again.
            worker.load();
            sessionContext.c("CyvelixMultilineWorker", worker);
        }
        return worker;
    }

    private de.cyvelix.apps.etk.base.project.c getProject() {
        return de.cyvelix.apps.etk.viewer.b.crv().fn();
    }

    private void load() {
        // The null check keeps the configuration from being read twice for the same worker.
        if (replacements == null) {
            de.cyvelix.apps.etk.base.project.c project = getProject();
            c config = project.aX();

            replacements = new ReplacementList();
            replacements.load(config, "Plugin/Multiline/Replacements");

            mappings = new MappingList();
            mappings.load(config, "Plugin/Multiline/Mappings");

            de.cyvelix.framework.modules.gui.session.b sessionContext = de.cyvelix.framework.modules.gui.session.b.dLG();
            String multiVar = sessionContext.pP().fK("variant",
                                                               "");
            // The variant comes from the session value for "variant", else from the configured
            // MultiConfigName. If no mapping has that variant, the default name is used: a session
            // variant "B" with mappings only for the default variant ends as "[
            // Standardkonfiguration ]".
            if (multiVar.isEmpty()) {
                multiVar = config.iU("Plugin/Multiline/MultiConfigName",
                                               "[ Standardkonfiguration ]");
            }
            if (!mappings.containsVariant(multiVar)) {
                multiVar = "[ Standardkonfiguration ]";
            }
            // If no mapping carries even the default variant, the list ends empty and
            // findReplacement returns null for every column.
            mappings.removeOtherVariants(multiVar);
        }
    }

    private Replacement findReplacement(String internalPartListName, String tableName, String fieldName) {
        // Both steps must succeed: a mapping for the exact part list, table and field, and then a
        // replacement whose name equals that mapping's replacement name.
        int iMapping = mappings.indexOfMapping(internalPartListName, tableName, fieldName);
        if (iMapping > -1) {
            int iReplacement = replacements.indexOfName(mappings.get(iMapping).getReplacementName());
            if (iReplacement > -1) {
                return replacements.get(iReplacement);
            }
        }
        return null;
    }

    public boolean isMultilineApplicable(String internalPartListName, de.cyvelix.apps.etk.base.config.partlist.b tableContext) {
        // The casts throw ClassCastException if the table context's dE() result is not a
        // partlist.e.
        return findReplacement(internalPartListName,
                               ((de.cyvelix.apps.etk.base.config.partlist.e) tableContext.dE()).getTableName(),
                               ((de.cyvelix.apps.etk.base.config.partlist.e) tableContext.dE()).getFieldName()) != null;
    }

    public GuiLabel createLabel(String internalPartListName, de.cyvelix.apps.etk.base.config.partlist.b tableContext) {
        Replacement replacement = findReplacement(internalPartListName,
                                                  ((de.cyvelix.apps.etk.base.config.partlist.e) tableContext.dE()).getTableName(),
                                                  ((de.cyvelix.apps.etk.base.config.partlist.e) tableContext.dE()).getFieldName());
        if (replacement != null) {
            return replacement.createLabel(getProject().PO());
        }
        return null;
    }

    public p createTableCell(de.cyvelix.apps.etk.base.config.partlist.b tableContext, EtkDataPartListEntry partListEntry,
                             de.cyvelix.apps.etk.base.project.mechanic.e path) {
        String tableName = ((de.cyvelix.apps.etk.base.config.partlist.e) tableContext.dE()).getTableName();
        String fieldName = ((de.cyvelix.apps.etk.base.config.partlist.e) tableContext.dE()).getFieldName();
        // The part list name for the lookup comes from the entry's getEbene(), not from a name
        // passed by the caller.
        Replacement replacement = findReplacement(partListEntry.getEbene().getName(), tableName, fieldName);
        if (replacement != null) {
            //Ersetzung mit Daten fuellen
            return replacement.createTableCell(getProject(), partListEntry);
        }
        return null;
    }

}
