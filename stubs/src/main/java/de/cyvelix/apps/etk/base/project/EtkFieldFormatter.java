// Stand-in for the host's formatter of field values for display: a text-id field (multi-language,
// "DatabaseSchema/<TABLE>/<FIELD>/MultiLang=true") shows its text from SPRACHE, any other its value.
package de.cyvelix.apps.etk.base.project;

public class EtkFieldFormatter {
    private final EtkProject project;

    public EtkFieldFormatter(EtkProject project) {
        this.project = project;
    }

    public FormattedValue formatValue(String table, String field, String value, String language) {
        if (project.getConfig().getFieldDescription(table, field).dk()) {
            return new FormattedValue(project.getDbLayer().b(table + "." + field, language, value, true));
        }
        return new FormattedValue(value);
    }

    public FormattedValue getDisplayValue(String table, String field, String value, String language) {
        return formatValue(table, field, value, language);
    }

    /** The stand-in's values carry no tooltip. */
    public String getTooltip(String table, String field, String value, String language) {
        return "";
    }
}
