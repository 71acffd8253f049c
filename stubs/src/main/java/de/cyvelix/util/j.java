// Stand-in for the host's path helper: whether a file name is an absolute path.
package de.cyvelix.util;

import java.io.File;

public class j {
    public static boolean aka(String fileName) {
        return new File(fileName).isAbsolute();
    }
}
