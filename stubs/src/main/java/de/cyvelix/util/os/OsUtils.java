// Stand-in for the host's operating-system helpers: the line separator.
package de.cyvelix.util.os;

public class OsUtils {
    public static final String NEW_LINE = System.lineSeparator();
}
