/*
 * A singleton, through its private constructor, whose get returns null for every key.
 */
package extras;

// Extras that hold nothing.
public final class EmptyViewModelExtras extends ViewModelExtras {
    public static final EmptyViewModelExtras instance = new EmptyViewModelExtras();

    private EmptyViewModelExtras() {
    }

    @Override
    public <T> T get(Key<T> key) {
        return null;
    }
}
