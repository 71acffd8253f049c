// Stand-in for the host's debug helper: the calling thread's stack as text, one frame a line.
package de.cyvelix.util;

public class DebugUtils {
    public static String getCurrentStackTrace() {
        StringBuilder result = new StringBuilder();
        StackTraceElement[] frames = Thread.currentThread().getStackTrace();
        // frame 0 is getStackTrace, frame 1 this method
        for (int i = 2; i < frames.length; i++) {
            result.append("\n\tat ").append(frames[i]);
        }
        return result.toString();
    }
}
