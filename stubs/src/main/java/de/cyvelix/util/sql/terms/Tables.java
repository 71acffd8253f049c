// Stand-in for the host's table list of an SQL select.
package de.cyvelix.util.sql.terms;

public class Tables {
    private final String[] names;

    public Tables(String[] names) {
        this.names = names;
    }

    public String[] getNames() {
        return names;
    }
}
