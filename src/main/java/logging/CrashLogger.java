/*
 * One shared logger writing under a fixed tag; debug messages are dropped unless that tag is
 * loggable at DEBUG, while warn and error go to Log unconditionally.
 */
package logging;

import android.util.Log;

// Writes to android.util.Log under the tag that TaggedHolder logs with.
public final class CrashLogger {
    public static final CrashLogger instance = new CrashLogger("FirebaseCrashlytics");

    private final String tag;

    private CrashLogger(String tag) {
        this.tag = tag;
    }

    public void debug(String message) {
        if (Log.isLoggable(this.tag, Log.DEBUG)) {
            Log.d(this.tag, message, null);
        }
    }

    public void warn(String message, Throwable error) {
        Log.w(this.tag, message, error);
    }

    public void error(String message, Throwable error) {
        Log.e(this.tag, message, error);
    }
}
