// Stand-in for the analytics upload service's network monitor, which is not rebuilt: it asks the system.
package analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkMonitor {
    private final ConnectivityManager manager;

    public NetworkMonitor(Context context) {
        this.manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isConnected() {
        NetworkInfo info = this.manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
