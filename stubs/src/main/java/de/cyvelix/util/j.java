// Stand-in for the host's path helper under its obfuscated name: PathUtils.isAbsolute.
package de.cyvelix.util;

public class j {
    public static boolean aka(String fileName) {
        return PathUtils.isAbsolute(fileName);
    }
}
