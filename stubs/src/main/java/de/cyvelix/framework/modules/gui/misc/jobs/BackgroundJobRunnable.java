// Stand-in for the host's work of a background job: run(job) runs in the job's thread.
package de.cyvelix.framework.modules.gui.misc.jobs;

import de.cyvelix.framework.modules.gui.misc.thread.SessionTask;
import de.cyvelix.framework.modules.gui.misc.thread.SessionThread;

public interface BackgroundJobRunnable extends SessionTask {
    void run(BackgroundJob job);

    @Override
    default void run(SessionThread thread) {
        run((BackgroundJob) thread);
    }
}
