// Stand-in for the host's thread helper: a sleep that keeps the thread's interrupt flag set when it
// is interrupted.
package de.cyvelix.util.thread;

public class ThreadUtils {
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
