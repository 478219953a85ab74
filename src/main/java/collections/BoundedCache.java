/*
 * An LruCache of Object keys and values in which each entry counts as one toward maxSize.
 */
package collections;

import android.util.LruCache;

// Keeps at most maxSize entries, dropping the least recently used.
public final class BoundedCache extends LruCache<Object, Object> {
    public BoundedCache(int maxSize) {
        super(maxSize);
    }
}
