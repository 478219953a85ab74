// Stand-in for the analytics upload status of a row, which is not rebuilt.
package analytics;

public final class UploadStatus {
    public final int status;
    public final long rowId;
    public final long timestamp;

    public UploadStatus(int status, long rowId, long timestamp) {
        this.status = status;
        this.rowId = rowId;
        this.timestamp = timestamp;
    }
}
