/*
 * Receives at most one outcome per font load: the typeface, or a failure.
 */
package app.util;

import android.graphics.Typeface;

// Told by TaggedHolder.loadFontResource whether the font could be loaded.
public interface FontLoadCallback {
    void onLoaded(Typeface typeface);

    void onFailed();
}
