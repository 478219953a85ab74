// Stand-in for the analytics upload service's result callback, which is not rebuilt.
package analytics;

import java.util.Map;

public interface UploadListener {
    void onUploadResult(String appId, int responseCode, Throwable error, byte[] body, Map headers);
}
