// Stand-in for the measurement library's app holder, which is not served here: l is the app's Context.
package com.google.android.gms.internal.measurement;

import android.content.Context;

public class b_2 {
    public final Object l;

    public b_2(Context context) {
        this.l = context;
    }
}
