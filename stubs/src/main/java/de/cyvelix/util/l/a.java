// Stand-in for the host's system constants: qOB the line separator.
package de.cyvelix.util.l;

public class a {
    public static final String qOB = System.lineSeparator();
}
