// Stand-in for the host's memory helper: the free memory of the Java runtime as text.
package de.cyvelix.util;

public class MemoryUtils {
    public static String getFreeMemoryInfo() {
        Runtime runtime = Runtime.getRuntime();
        return (runtime.freeMemory() >> 20) + " MB of " + (runtime.totalMemory() >> 20) + " MB";
    }
}
