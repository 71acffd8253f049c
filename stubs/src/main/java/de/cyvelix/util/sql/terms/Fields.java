// Stand-in for the host's field list of an SQL select.
package de.cyvelix.util.sql.terms;

import java.util.List;

public class Fields {
    public Fields(List<String> names) {
    }
}
