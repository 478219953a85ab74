/*
 * A ViewModelStore with a null check that throws NullPointerException reading "name must not be
 * null".
 */
package models;

import androidx.lifecycle.ViewModelStore;

// The view models of an owner, by key.
public final class ModelStore extends ViewModelStore {
    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
