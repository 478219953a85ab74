// Stand-in for the analytics upload service's store of queued batches, which is not rebuilt.
package analytics;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventStore {
    public final List<QueuedBatch> batches = new CopyOnWriteArrayList<>();
    public final Set<Long> failedBatches = new HashSet<>();

    public void markBatchFailed(long id) {
        this.failedBatches.add(id);
    }

    public void deleteBatch(long id) {
        this.batches.removeIf(batch -> batch.id == id);
    }

    public boolean hasQueuedBatches(String appId) {
        return this.batches.stream().anyMatch(batch -> batch.appId.equals(appId));
    }
}
