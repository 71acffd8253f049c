/*
 * Tracks print jobs in two collections: a thread-safe FIFO of waiting jobs and a synchronized list
 * of active ones, with a cap on how many may be active. A job stays waiting until canStart finds
 * it at the head with a free slot. activateNext then moves the head into the active list, and
 * removeActive and removeWaiting drop the job when it ends.
 */
package de.cyvelix.apps.etk.plugins.customer.cyvelix.viewerprint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.stream.Collectors;

/**
 * Verwaltet alle Druckvorgänge und erlaubt das Abzählen der aktuell gleichzeitig gedruckten Dokumente
 */
public class PrintQueue {

    private Queue<PrintJob> waitingJobs = new ConcurrentLinkedQueue<>();

    private List<PrintJob> activeJobs = Collections.synchronizedList(new ArrayList<PrintJob>());

    /**
     * Zero or less disables the cap: hasJobLimit returns false and isActiveLimitReached never
     * blocks.
     */
    private int maxActiveJobs = 3;

    public void setMaxActiveJobs(int aMaxActiveJobs) {
        maxActiveJobs = aMaxActiveJobs;
    }

    public boolean hasJobLimit() {
        return maxActiveJobs > 0;
    }

    public void enqueue(PrintJob job) {
        waitingJobs.add(job);
    }

    public void removeWaiting(PrintJob job) {
        waitingJobs.remove(job);
    }

    // synchronized: moves the next waiting job into the active list
    public synchronized void activateNext() {
        activeJobs.add(waitingJobs.poll());
    }

    // synchronized together with activateNext
    public synchronized void removeActive(PrintJob job) {
        activeJobs.remove(job);
    }

    public int getWaitingPosition(PrintJob job) {
        // Indexes a snapshot of the queue; a job that is not waiting gives -1.
        return waitingJobs.stream().collect(Collectors.toList()).indexOf(job);
    }

    public boolean isActiveLimitReached() {
        if (!hasJobLimit()) {
            return false;
        }
        return activeJobs.size() >= maxActiveJobs;
    }

    public boolean canStart(PrintJob job) {
        return !isActiveLimitReached() && waitingJobs.peek() == job;
    }

    public Queue<PrintJob> getWaitingJobs() {
        return waitingJobs;
    }

    public List<PrintJob> getActiveJobs() {
        return activeJobs;
    }
}
