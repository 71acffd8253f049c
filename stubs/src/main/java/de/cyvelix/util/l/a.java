// Stand-in for the host's system constants: qOB the line separator, qOC the path separator.
package de.cyvelix.util.l;

public class a {
    public static final String qOB = System.lineSeparator();
    public static final String qOC = java.io.File.separator;
}
