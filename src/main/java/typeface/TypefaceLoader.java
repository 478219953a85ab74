/*
 * Turns a font family into a Typeface: it picks the font nearest the requested style, copies that
 * raw resource to a temp file, builds the Typeface from the file and deletes the file. Successes
 * go into a 16-entry LRU cache keyed by resources identity, path, cookie, id and style, and the
 * callback hears exactly once either way.
 */
package typeface;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.util.FontLoadCallback;
import collections.BoundedCache;
import fonts.FontFamilyEntry;

// Loads typefaces from font resources and keeps them in a cache.
public class TypefaceLoader {
    public static final BoundedCache cache = new BoundedCache(16);
    public static final TypefaceLoader impl = new TypefaceLoader();

    public static String cacheKey(Resources resources, int id, String path, int cookie, int style) {
        // identityHashCode tells Resources instances apart without relying on their equals or
        // hashCode.
        return System.identityHashCode(resources) + "-" + path + "-" + cookie + "-" + id + "-" + style;
    }

    // The typeface in the font file resource id, copied to a file in the cache dir first; null on failure.
    public Typeface createFromResourcesFile(Context context, Resources resources, int id, String path, int style) {
        File file = null;
        try {
            file = File.createTempFile("font" + id + "_", null, context.getCacheDir());
            try (InputStream in = resources.openRawResource(id); OutputStream out = new FileOutputStream(file)) {
                in.transferTo(out);
            }
            return Typeface.createFromFile(file);
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            // Runs on success and failure alike, so no temp file is left behind once it was
            // created.
            if (file != null) {
                file.delete();
            }
        }
    }

    // Loads the family's font closest to the style's weight and slant and caches it under the family.
    public static Typeface createFromFamily(Context context, FontFamilyEntry family, Resources resources, int id, String path,
            int cookie, int style, FontLoadCallback callback) {
        int weight = (style & Typeface.BOLD) != 0 ? 700 : 400;
        boolean italic = (style & Typeface.ITALIC) != 0;
        FontFamilyEntry.Font best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (FontFamilyEntry.Font font : family.fonts) {
            // Weight gap plus 1000 for a slant mismatch, so slant outweighs any weight gap: for
            // BOLD, an upright 700 font scores 0 and an italic 700 font 1000.
            int distance = Math.abs(font.weight - weight) + (font.italic == italic ? 0 : 1000);
            if (distance < bestDistance) {
                best = font;
                bestDistance = distance;
            }
        }
        // An empty family leaves best null and goes straight to failure.
        Typeface typeface = best == null ? null : impl.createFromResourcesFile(context, resources, best.resourceId, path, style);
        if (typeface == null) {
            callback.onFailed();
            return null;
        }
        cache.put(cacheKey(resources, id, path, cookie, style), typeface);
        callback.onLoaded(typeface);
        return typeface;
    }
}
