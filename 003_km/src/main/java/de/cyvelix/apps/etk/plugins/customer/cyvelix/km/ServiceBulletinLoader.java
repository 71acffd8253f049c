/*
 * Fetches the service bulletins of one fixed tree entry for a requested language and holds them in
 * a list. load first empties the list. It then reads the matching IDs from U_SB_ITEM and builds
 * one ServiceBulletin per row, loading each through the set project. setProject has to be called
 * before load, or load leaves the list empty.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.km;

import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.framework.modules.db.DBDataSet;
import de.cyvelix.framework.modules.db.DBQuery;
import de.cyvelix.util.sql.terms.Condition;
import de.cyvelix.util.sql.terms.ConditionGroup;
import de.cyvelix.util.sql.terms.Fields;
import de.cyvelix.util.sql.terms.Tables;

import java.util.ArrayList;
import java.util.List;

/**
 * Lädt die Service Bulletins eines Verzeichnisses für eine Sprache
 */
public class ServiceBulletinLoader {

    /**
     * Stays null until setProject is called, and load then returns without querying.
     */
    private Project project;
    /**
     * One list instance for the loader's whole life: it is refilled in place and never replaced.
     */
    private List<ServiceBulletin> bulletins = new ArrayList<>();

    public void setProject(Project project) {
        this.project = project;
    }

    /**
     * Each bulletin is cleared (its blobs released) before the list is dropped; bulletins kept
     * elsewhere keep their list data.
     */
    private void clear() {
        for (ServiceBulletin serviceBulletin : bulletins) {
            serviceBulletin.clear();
        }
        bulletins.clear();
    }

    /**
     * A row matches when its U_SB_LANGUAGE equals sprache or is the empty string. For sprache
     * "de", the list then holds the German and the language-independent bulletins of that tree
     * entry.
     */
    public void load(String sprache) {
        clear();
        // Because clear ran first, a missing project or an inactive database leaves an empty list
        // rather than the bulletins of an earlier call.
        if ((project == null) || !project.getDB().isActive()) {
            return;
        }
        // Laden von Bulletins, die im festen Verzeichnis liegen und
        // in der aktuellen Sprache (oder sprachunabhängig) sind.
        DBQuery query = project.getDB().getTable("U_SB_ITEM").createQuery();
        List<String> columns = new ArrayList<>();
        // Only the ID column is selected, and the same column list is later turned into the array
        // that getRecord reads each row with.
        columns.add("U_SB_ID".toLowerCase());
        query.select(new Fields(columns)).from(new Tables(new String[]{"U_SB_ITEM".toLowerCase()}));
        Condition treeCondition = new Condition("U_SB_TREEID", "=", "00000000000000000000000000000004");
        List<Condition> filters = new ArrayList<>();
        filters.add(new Condition("U_SB_LANGUAGE", "=", sprache));
        filters.add(new Condition("U_SB_LANGUAGE", "=", ""));
        // The tree condition is combined with the grouped language conditions, so a bulletin
        // outside that tree entry is excluded whatever its language.
        query.where(treeCondition.and(new ConditionGroup(filters, true)));
        DBDataSet dbDataSet = null;
        try {
            dbDataSet = query.execute();
            while (dbDataSet.next()) {
                String id = dbDataSet.getRecord(columns.toArray(new String[columns.size()])).getField("U_SB_ID").getAsString();
                ServiceBulletin serviceBulletin = new ServiceBulletin(id);
                // Each result row leads to its own load call on a new bulletin, so the work grows
                // with the number of matching IDs.
                serviceBulletin.load(project, ServiceBulletin.LoadType.ltNoBlob);
                bulletins.add(serviceBulletin);
            }
        } finally {
            // The dataset is closed even when execute or next throws; if execute itself fails,
            // dataSet is still null and nothing is closed.
            if (dbDataSet != null) {
                dbDataSet.close();
            }
        }

    }

    /**
     * Returns the live list rather than a copy, so a later load or reset also empties the list a
     * caller is holding.
     */
    public List<ServiceBulletin> getBulletins() {
        return bulletins;
    }

    public void reset() {
        clear();
    }
}
