/*
 * Shares one immutable empty list as the starting value.
 */
package defaults;

import java.util.Collections;
import java.util.List;

public final class ListDefaults {
    public static final List initial = Collections.emptyList();

    private ListDefaults() {
    }
}
