// Stand-in for a batch queued by the analytics upload service, which is not rebuilt.
package analytics;

public final class QueuedBatch {
    public final long id;
    public final String appId;

    public QueuedBatch(long id, String appId) {
        this.id = id;
        this.appId = appId;
    }
}
