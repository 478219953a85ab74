/*
 * Holds the shared blocking queue, made when the class first loads.
 */
package workers;

public final class Workers {
    // For blocking work: network and disk.
    public static final WorkerQueue blockingQueue = new WorkerQueue("blocking-worker");

    private Workers() {
    }
}
