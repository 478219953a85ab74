/*
 * Wraps a single-thread executor and remembers its one daemon thread, so isCurrentThread can tell
 * whether code runs on it.
 */
package workers;

import conditions.ThreadCondition;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Runs the tasks given to it one after another on its own background thread.
public final class WorkerQueue implements Executor {
    private final ExecutorService executor;
    private volatile Thread thread;

    public WorkerQueue(String name) {
        this.executor = Executors.newSingleThreadExecutor(task -> {
            Thread created = new Thread(task, name);
            // Daemon, so the queue does not keep the JVM alive.
            created.setDaemon(true);
            // Records the thread as it is made; volatile so other threads see it. Before the first
            // task thread is null, so isCurrentThread is false.
            return this.thread = created;
        });
    }

    @Override
    public void execute(Runnable task) {
        this.executor.execute(task);
    }

    public boolean isCurrentThread() {
        return Thread.currentThread() == this.thread;
    }

    // Fails with the message when the condition does not hold.
    public static void assertThread(ThreadCondition condition, String message) {
        if (!condition.holds()) {
            throw new IllegalStateException(message);
        }
    }
}
