// Stand-in for the host's session thread: a real thread (FrameworkThread) that runs work for the
// session. Every session thread the stand-in starts is a {@link de.cyvelix.framework.modules.gui.misc.jobs.BackgroundJob}.
package de.cyvelix.framework.modules.gui.misc.threads;

public class SessionThread extends FrameworkThread implements ThreadContext {
    protected SessionThread(String name, Runnable work) {
        super(name, Thread.NORM_PRIORITY, work);
    }
}
