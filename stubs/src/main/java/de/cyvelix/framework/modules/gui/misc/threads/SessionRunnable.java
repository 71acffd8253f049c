// Stand-in for the host's work of a session thread: run(thread) (the host's two shapes: with the
// thread, or with its context; the first hands the thread on to the second).
package de.cyvelix.framework.modules.gui.misc.threads;

import de.cyvelix.framework.modules.gui.misc.thread.SessionTask;

public abstract class SessionRunnable implements SessionTask {
    public void run(ThreadContext context) {
    }

    public void run(SessionThread thread) {
        run((ThreadContext) thread);
    }

    @Override
    public void run(de.cyvelix.framework.modules.gui.misc.thread.SessionThread thread) {
        run((SessionThread) thread);
    }
}
