/*
 * Drives TaggedHolder.onUploadResult, the callback for a finished upload, and checks what it does
 * to the EventStore batches, the UploadService counters and the UploadService log. upload queues
 * the batch, marks the service as uploading and reports one result. It then checks that every
 * outcome clears the uploading flag and counts one finished upload. A holder given a row list and
 * 0 passes the whole result to the service's completion. The five-argument holder built over a
 * SgtmUploader posts an UploadStatus to the ServiceClient worker and sets result, waking a thread
 * waiting on it.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import analytics.EventStore;
import analytics.Flags;
import analytics.NetworkMonitor;
import analytics.QueuedBatch;
import analytics.ServiceClient;
import analytics.SgtmUploader;
import analytics.UploadRow;
import analytics.UploadService;
import analytics.UploadStatus;
import android.net.ConnectivityManager;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import workers.WorkerQueue;

@RunWith(RobolectricTestRunner.class)
public class UploadResultTest {
    private final EventStore store = new EventStore();
    private final UploadService service = new UploadService(store, new NetworkMonitor(RuntimeEnvironment.getApplication()));
    /**
     * Batch id 1 is what the failedBatches checks look for, as 1L.
     */
    private final QueuedBatch batch = new QueuedBatch(1, "app");

    private void upload(int code, Throwable error, String body) {
        store.batches.add(batch);
        service.uploading = true;
        // A missing body is passed as null, not as an empty array.
        new TaggedHolder(service, "app", batch, 9).onUploadResult("app", code, error, body == null ? null : body.getBytes(), Map.of());
        assertFalse(service.uploading);
        assertEquals(1, service.finishedUploads);
    }

    private String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UploadService");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void successfulUploadDeletesTheBatch() {
        upload(200, null, null);
        assertTrue(store.batches.isEmpty());
        assertEquals(1, service.scheduledUploads);
        assertTrue(lastLog().startsWith("Successfully uploaded batch"));
    }

    @Test
    public void moreQueuedBatchesAreProcessedAtOnceWhenConnected() {
        service.enabledFlags.add(Flags.UPLOAD_QUEUE);
        store.batches.add(new QueuedBatch(2, "app"));
        // 204 counts as a success. With UPLOAD_QUEUE on, another batch queued and Robolectric's
        // default connected network, the app's queue is processed at once and no upload is
        // scheduled.
        upload(204, null, null);
        assertEquals(List.of("app"), service.processedQueues);
        assertEquals(0, service.scheduledUploads);
    }

    @Test
    public void disconnectedNetworkSchedulesTheNextUpload() {
        service.enabledFlags.add(Flags.UPLOAD_QUEUE);
        store.batches.add(new QueuedBatch(2, "app"));
        // With no active network info, NetworkMonitor.isConnected is false, so the next upload is
        // scheduled instead.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        upload(200, null, null);
        assertTrue(service.processedQueues.isEmpty());
        assertEquals(1, service.scheduledUploads);
    }

    @Test
    public void failedUploadKeepsTheBatchAndLogsTheBodyStart() {
        // For a body of 100 characters, the log keeps only its first 32.
        upload(500, null, "x".repeat(100));
        assertEquals(List.of(batch), store.batches);
        assertTrue(store.failedBatches.contains(1L));
        assertEquals(1, service.scheduledUploads);
        assertTrue(lastLog().endsWith(", 500, " + "x".repeat(32)));
    }

    @Test
    public void errorFailsEvenWithOkCodeAndNullBatchLeavesTheStoreAlone() {
        // An error makes the upload fail even with 200, and the log ends with the error's toString
        // instead of the body.
        upload(200, new RuntimeException("reset"), null);
        assertTrue(store.failedBatches.contains(1L));
        assertTrue(lastLog().endsWith(", 200, java.lang.RuntimeException: reset"));
        // With a null batch, nothing is deleted, so the batch kept by the failed upload above
        // stays queued.
        new TaggedHolder(service, "app", null, 9).onUploadResult("app", 500, null, null, Map.of());
        assertEquals(List.of(batch), store.batches);
    }

    @Test
    public void otherKindsHandTheResultOn() {
        List<String> rows = List.of("row");
        byte[] body = {1};
        new TaggedHolder(service, "app", rows, 0).onUploadResult("app", 500, null, body, Map.of());
        // The completion gets, in order, true, the code, the error, the body, the app id and the
        // holder's own payload.
        assertArrayEquals(new Object[] {true, 500, null, body, "app", rows}, service.lastCompletion);
    }

    private final ServiceClient client = new ServiceClient(new WorkerQueue("service-worker"));
    private final AtomicReference<Object> result = new AtomicReference<>();

    private UploadStatus sgtmUpload(int code) throws Exception {
        // The row with id 5 and timestamp 1000 must come back in the posted status.
        TaggedHolder holder = new TaggedHolder(new SgtmUploader(client), result, new UploadRow(5, 1000), 8, 0);
        // Runs on the client's worker because onUploadResult checks its thread there, as offThread
        // shows.
        client.worker.execute(() -> holder.onUploadResult("app", code, null, null, Map.of()));
        // Checking result under its lock before waiting keeps a notify that came first from being
        // missed, and the wait is capped at 10 seconds.
        synchronized (result) {
            if (result.get() == null) {
                result.wait(10000);
            }
        }
        // The status is posted to the same worker, so waiting for an empty task queued behind it
        // ensures statuses already holds it.
        FutureTask<Void> drained = new FutureTask<>(() -> { }, null);
        client.worker.execute(drained);
        drained.get(10, TimeUnit.SECONDS);
        return client.statuses.get(0);
    }

    @Test
    public void serverSideUploadPostsTheStatusAndWakesTheWaiter() throws Exception {
        UploadStatus status = sgtmUpload(200);
        assertEquals(true, result.get());
        // 200 maps to status 1 and sets result to true; 304 also gives 1, while 500 gives 2 and
        // false.
        assertEquals(1, status.status);
        assertEquals(5, status.rowId);
        assertEquals(1000, status.timestamp);
    }

    @Test
    public void serverSideUploadOutcomes() throws Exception {
        assertEquals(1, sgtmUpload(304).status);
        // Shared state is reset between calls, because sgtmUpload waits only while result is null
        // and reads statuses.get(0).
        result.set(null);
        client.statuses.clear();
        assertEquals(2, sgtmUpload(500).status);
        assertEquals(false, result.get());
        TaggedHolder offThread = new TaggedHolder(new SgtmUploader(client), result, new UploadRow(5, 1000), 8, 0);
        // Called on the test thread instead of the worker, it throws before posting anything.
        assertThrows(IllegalStateException.class, () -> offThread.onUploadResult("app", 200, null, null, Map.of()));
    }
}
