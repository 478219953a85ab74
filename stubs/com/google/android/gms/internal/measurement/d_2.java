// Stand-in for the measurement library's event, which is not served here.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;

public class d_2 {
    public final String name;
    public final long timestamp;
    public final Map params;

    public d_2(String name, long timestamp, Map params) {
        this.name = name;
        this.timestamp = timestamp;
        this.params = params;
    }

    // A copy with its own params.
    @Override
    public d_2 clone() {
        return new d_2(this.name, this.timestamp, this.params == null ? null : new HashMap<>(this.params));
    }
}
