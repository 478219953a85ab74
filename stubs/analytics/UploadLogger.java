// Stand-in for the analytics upload service's logger, which is not rebuilt: it writes to android.util.Log.
package analytics;

import android.util.Log;

public final class UploadLogger {
    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void logWithArg(Object arg, String message) {
            Log.println(this.priority, "UploadService", message + ": " + arg);
        }

        public void logWithTwoArgs(Object first, Object second, String message) {
            Log.println(this.priority, "UploadService", message + ": " + first + ", " + second);
        }

        public void logWithThreeArgs(String message, Object first, Object second, Object third) {
            Log.println(this.priority, "UploadService", message + ": " + first + ", " + second + ", " + third);
        }
    }

    public final Channel verbose = new Channel(Log.VERBOSE);
    public final Channel warning = new Channel(Log.WARN);
    public final Channel error = new Channel(Log.ERROR);
}
