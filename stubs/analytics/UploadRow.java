// Stand-in for a row uploaded by the analytics upload service, which is not rebuilt.
package analytics;

public final class UploadRow {
    public final long rowId;
    public final long timestamp;

    public UploadRow(long rowId, long timestamp) {
        this.rowId = rowId;
        this.timestamp = timestamp;
    }
}
