// Stand-in for the host's file: a java.io.File, with the host's path helpers.
package de.cyvelix.util.file;

import java.io.File;

public class DWFile extends File {
    public DWFile(String path) {
        super(path);
    }

    /** The folder part of a path ("" when it has none). */
    public static String ald(String path) {
        String parent = new File(path).getParent();
        return parent == null ? "" : parent;
    }

    /** The path without a trailing separator. */
    public static String PI(String path) {
        return path.endsWith(File.separator) ? path.substring(0, path.length() - 1) : path;
    }
}
