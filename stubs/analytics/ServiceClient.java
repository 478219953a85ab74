// Stand-in for the analytics service client, which is not rebuilt: it runs posted tasks on its worker
// queue and keeps the upload statuses that reach the service.
package analytics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import conditions.ThreadCondition;
import workers.WorkerQueue;

public class ServiceClient {
    public final WorkerQueue worker;
    public final List<UploadStatus> statuses = new CopyOnWriteArrayList<>();

    public ServiceClient(WorkerQueue worker) {
        this.worker = worker;
    }

    public void checkOnWorkerThread() {
        WorkerQueue.assertThread(new ThreadCondition(3, this.worker), "Not called on the service worker thread");
    }

    // The stand-in is ready once it is made.
    public void checkInitialized() {
    }

    public ServiceRequest buildRequest(boolean flag) {
        return new ServiceRequest(flag);
    }

    public void post(Runnable task) {
        this.worker.execute(task);
    }
}
