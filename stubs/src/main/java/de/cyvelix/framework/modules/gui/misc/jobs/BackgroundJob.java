// Stand-in for the host's background job: a session thread under its job name. Every session thread
// the stand-in starts is one; it runs its task with itself.
package de.cyvelix.framework.modules.gui.misc.jobs;

import de.cyvelix.framework.modules.gui.misc.thread.SessionTask;
import de.cyvelix.framework.modules.gui.misc.thread.SessionThread;

public class BackgroundJob extends SessionThread {
    private final SessionTask task;

    public BackgroundJob(String name, SessionTask task) {
        super(name, null);
        this.task = task;
    }

    @Override
    protected void runWork() {
        task.run(this);
    }
}
