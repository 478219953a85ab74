/*
 * Checks the calling thread; every kind other than 3 never holds, so WorkerQueue.assertThread
 * always throws for it.
 */
package conditions;

import workers.WorkerQueue;

// A condition on the current thread. Kind 3: it is the thread of the WorkerQueue in target.
public final class ThreadCondition {
    public final int kind;
    public final Object target;

    public ThreadCondition(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public boolean holds() {
        return this.kind == 3 && ((WorkerQueue) this.target).isCurrentThread();
    }
}
