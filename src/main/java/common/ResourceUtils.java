/*
 * Looks up resource ids by name and type in the context's own package.
 */
package common;

import android.content.Context;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    // The id of the app's resource of that name and type, or 0 when it has none.
    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
