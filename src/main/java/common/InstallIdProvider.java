/*
 * Hands out a random UUID kept in private shared preferences, making and storing it on the first
 * request and wrapping it in InstallIds each time.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

// Makes the installation id once, keeps it in the app's preferences and gives the same id afterwards.
public final class InstallIdProvider {
    public static final class InstallIds {
        public final String installationId;

        InstallIds(String installationId) {
            this.installationId = installationId;
        }
    }

    private final SharedPreferences preferences;

    public InstallIdProvider(Context context) {
        this.preferences = context.getSharedPreferences("install_ids", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two first calls cannot each make and store a different id.
     */
    public synchronized InstallIds getInstallIds() {
        String id = this.preferences.getString("installation_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // commit writes synchronously, so the id is stored before it is returned.
            this.preferences.edit().putString("installation_id", id).commit();
        }
        return new InstallIds(id);
    }
}
