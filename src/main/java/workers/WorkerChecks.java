/*
 * Holds a message text for checks that need a blocking thread.
 */
package workers;

public final class WorkerChecks {
    public static final String onBlockingThread = "Must be called on a blocking thread";

    private WorkerChecks() {
    }
}
