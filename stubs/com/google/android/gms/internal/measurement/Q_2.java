// Stand-in for a type of the measurement library, which is not served here.
package com.google.android.gms.internal.measurement;

public class Q_2 {
}
