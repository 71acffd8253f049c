// Stand-in for the host's worker thread: a real Java thread with a name and a priority (clamped to
// Java's range). cancel() marks it cancelled and interrupts it; the work asks isCanceled().
package de.cyvelix.framework.modules.gui.misc.threads;

public class FrameworkThread {
    private final Thread thread;
    private final Runnable work;
    private volatile boolean canceled;

    public FrameworkThread(String name, int priority, Runnable work) {
        this.work = work;
        thread = new Thread(this::runWork, name);
        thread.setDaemon(true);
        thread.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority)));
    }

    /** The thread's work: the runnable it was made with. */
    protected void runWork() {
        work.run();
    }

    public void start() {
        thread.start();
    }

    /** Waits until the thread has ended; an interrupt of the waiting thread ends the wait. */
    public void join() {
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public boolean isRunning() {
        return thread.isAlive();
    }

    public void cancel() {
        canceled = true;
        thread.interrupt();
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isCancelled() {
        return isCanceled();
    }
}
