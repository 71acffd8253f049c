// Stand-in for the host's thread helper: a sleep that answers whether the thread was interrupted
// (keeping its interrupt flag set); util.thread.ThreadUtils.sleep delegates here.
package de.cyvelix.util.threads;

public class ThreadUtils {
    public static boolean sleep(long millis) {
        try {
            Thread.sleep(millis);
            return false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return true;
        }
    }
}
