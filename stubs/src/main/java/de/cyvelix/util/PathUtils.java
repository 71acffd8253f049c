// Stand-in for the host's path helper: whether a file name is an absolute path (j.aka under its
// obfuscated name delegates here).
package de.cyvelix.util;

import java.io.File;

public class PathUtils {
    public static boolean isAbsolute(String fileName) {
        return new File(fileName).isAbsolute();
    }
}
