// Stand-in for the analytics server-side uploader, which is not rebuilt.
package analytics;

public class SgtmUploader {
    private final ServiceClient client;
    private final UploadLogger logger = new UploadLogger();

    public SgtmUploader(ServiceClient client) {
        this.client = client;
    }

    public void checkOnWorkerThread() {
        this.client.checkOnWorkerThread();
    }

    public UploadLogger logger() {
        return this.logger;
    }

    public ServiceClient serviceClient() {
        return this.client;
    }
}
