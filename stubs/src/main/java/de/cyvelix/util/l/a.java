// Stand-in for the host's constants of the operating system: the path separator.
package de.cyvelix.util.l;

import java.io.File;

public class a {
    public static final String qOC = File.separator;
}
