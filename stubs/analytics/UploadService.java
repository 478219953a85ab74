// Stand-in for the analytics upload service, which is not rebuilt: it records what it is asked to do.
package analytics;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class UploadService {
    public final EventStore store;
    public final NetworkMonitor networkMonitor;
    public boolean uploading;
    public final Set<Flags> enabledFlags = EnumSet.noneOf(Flags.class);
    public final List<String> processedQueues = new ArrayList<>();
    public int scheduledUploads;
    public int finishedUploads;
    // The arguments of the last onUploadComplete call.
    public Object[] lastCompletion;
    private final UploadLogger logger = new UploadLogger();

    public UploadService(EventStore store, NetworkMonitor networkMonitor) {
        this.store = store;
        this.networkMonitor = networkMonitor;
    }

    public UploadLogger logger() {
        return this.logger;
    }

    public UploadService config() {
        return this;
    }

    public boolean isEnabled(String appId, Flags flag) {
        return this.enabledFlags.contains(flag);
    }

    public void processQueue(String appId) {
        this.processedQueues.add(appId);
    }

    public void scheduleNextUpload() {
        this.scheduledUploads++;
    }

    public void onUploadFinished() {
        this.finishedUploads++;
    }

    public void onUploadComplete(boolean success, int responseCode, Throwable error, byte[] body, String appId, List rows) {
        this.lastCompletion = new Object[] {success, responseCode, error, body, appId, rows};
    }

    public static void requireInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
