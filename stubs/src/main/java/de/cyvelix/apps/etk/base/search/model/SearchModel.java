// Stand-in for the host's search model: a search over all rows of a table that adds the text of a
// text-id field (its SPRACHE text in the language) as field S_BENENN; and the result count texts.
package de.cyvelix.apps.etk.base.search.model;

import de.cyvelix.apps.etk.base.config.partlist.EtkDisplayFields;
import de.cyvelix.apps.etk.base.forms.c;
import de.cyvelix.apps.etk.base.project.Project;
import de.cyvelix.framework.modules.db.DBDataObjectAttributes;
import de.cyvelix.framework.modules.db.DBDataSet;
import de.cyvelix.framework.modules.db.RecordSet;

import java.util.ArrayList;
import java.util.List;

public class SearchModel {
    private final Project project;
    private String table = "";
    private String sourceTableAndField = "";
    private String language = "";

    public SearchModel(Project project) {
        this.project = project;
    }

    /** The table, its text-id field (TABLE.FIELD) and the language of the texts; the fields are the host's read options. */
    public void prepare(String table, String sourceTableAndField, EtkDisplayFields<?> fields, String language) {
        this.table = table;
        this.sourceTableAndField = sourceTableAndField;
        this.language = language;
    }

    public DBDataSet executeQuery() {
        String sourceField = sourceTableAndField.substring(sourceTableAndField.indexOf('.') + 1);
        List<DBDataObjectAttributes> rows = new ArrayList<>();
        for (DBDataObjectAttributes row : project.getDB().getRows(table)) {
            DBDataObjectAttributes result = new DBDataObjectAttributes();
            result.putAll(row);
            result.addField("S_BENENN", project.getDB().b(sourceTableAndField, language, row.getFieldValue(sourceField), true));
            rows.add(result);
        }
        return new RecordSet(rows);
    }

    /** Starts the viewer's search for an assembly (see SearchStarter). */
    public static void searchAssembly(String text, String version, String options, c form) {
        SearchStarter.startSearch(text, version, options, form);
    }

    public static String formatResultCount(int count) {
        return Integer.toString(count);
    }

    public static String formatResultCountWithSuffix(int count, String suffix) {
        return count + suffix;
    }
}
