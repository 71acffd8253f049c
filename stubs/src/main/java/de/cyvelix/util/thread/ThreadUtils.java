// Stand-in for the host's thread helper: a sleep that keeps the thread's interrupt flag set when it
// is interrupted (util.threads.ThreadUtils.sleep, which also answers whether it was).
package de.cyvelix.util.thread;

public class ThreadUtils {
    public static void sleep(long millis) {
        de.cyvelix.util.threads.ThreadUtils.sleep(millis);
    }
}
