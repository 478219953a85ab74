package models;

import java.util.HashMap;
import java.util.Map;

import androidx.lifecycle.L_2;

// The view models of an owner, by key.
public final class ModelStore {
    private final Map<String, L_2> models = new HashMap<>();

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public L_2 get(String key) {
        return this.models.get(key);
    }

    public void put(String key, L_2 model) {
        this.models.put(key, model);
    }
}
