// Stand-in for the host's comparator of a table's date column: compares cell texts as dates.
package de.cyvelix.framework.modules.gui.controls.table;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;

public class DateColumnComparator implements Comparator<String> {
    private final SimpleDateFormat format;

    public DateColumnComparator(SimpleDateFormat format) {
        this.format = format;
    }

    @Override
    public int compare(String first, String second) {
        try {
            return format.parse(first).compareTo(format.parse(second));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
