/*
 * Returns a new mutable ArrayList on every call, unlike the shared ListDefaults.initial.
 */
package setup;

import java.util.ArrayList;
import java.util.List;

public final class InitialValueFactory {
    private InitialValueFactory() {
    }

    public static List create() {
        return new ArrayList<>();
    }
}
