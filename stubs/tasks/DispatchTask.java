// Stand-in for the analytics service's dispatch task, which is not rebuilt. Kind 11 hands the upload
// status to the service through the client.
package tasks;

import analytics.ServiceClient;
import analytics.ServiceRequest;
import analytics.UploadStatus;

public final class DispatchTask implements Runnable {
    private final ServiceClient client;
    private final UploadStatus status;
    private final int kind;

    public DispatchTask(ServiceClient client, ServiceRequest request, UploadStatus status, int kind, int unused) {
        this.client = client;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 11) {
            this.client.statuses.add(this.status);
        }
    }
}
